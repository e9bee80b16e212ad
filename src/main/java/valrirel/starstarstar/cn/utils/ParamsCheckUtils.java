package valrirel.starstarstar.cn.utils;

/**
 * 参数检查
 */
public class ParamsCheckUtils {

    /** True for null or "". */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null or an empty array. */
    public static boolean isNull(byte[] buf) {
        return buf == null || buf.length == 0;
    }

    /** True for null, "" or text of blanks only. */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
