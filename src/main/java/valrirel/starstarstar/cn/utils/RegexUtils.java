package valrirel.starstarstar.cn.utils;

import java.util.regex.Pattern;

/**
 * 正则校验: 手机号, 邮箱, 身份证, 数字, 昵称
 */
public class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** Resident ID number: 15 digits, or 17 digits and a digit or X. */
    private static final Pattern CHINESE_ID = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern MATHS = Pattern.compile("^\\d+$");
    /** Letters, digits, underscore and Chinese characters only. */
    private static final Pattern NICKNAME = Pattern.compile("^[\\w\\u4e00-\\u9fa5]+$");

    /** True for null or "". */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /** True when str is a mobile number. */
    public static boolean isMobileNO(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * True when str is NOT a valid mobile number: the callers show "手机号格式不正确" when it
     * returns true.
     */
    public static boolean isTelephone(String str) {
        return !isMobileNO(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /** True when str has the form of a resident ID number. */
    public static boolean isChineseId(String str) {
        return str != null && CHINESE_ID.matcher(str).matches();
    }

    /** True when str is one or more digits. */
    public static boolean isMaths(String str) {
        return str != null && MATHS.matcher(str).matches();
    }

    /** True when str has no special characters. */
    public static boolean checkNickname(String str) {
        return str != null && NICKNAME.matcher(str).matches();
    }
}
