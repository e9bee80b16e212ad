/*
 * Removes leading UTF-8 byte order marks from a string.
 */
package valrirel.starstarstar.cn.utils;

/**
 * 去除BOM
 *
 */
public class BOMUTF8Utils {
    /**
     * 删除UTF8bom
     */
    public static String DelBOMUTF8(String s) {
        try {
            // Loops so repeated marks are all stripped; null is returned unchanged.
            while (s != null && s.startsWith("\uFEFF")) {
                s = s.substring(1);
            }
        } catch (Exception e) {
        }
        return s;
    }
}
