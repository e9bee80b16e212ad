/*
 * Decodes %XX and %uXXXX escapes by copying the literal runs between percent signs and parsing
 * each escape's hex digits into one char.
 */
package valrirel.starstarstar.cn.utils;

/**
 * The chat server's escaped text (JavaScript escape(): %XX and %uXXXX) back to plain text.
 */
public class JavaEscape {

    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder tmp = new StringBuilder(src.length());
        int lastPos = 0;
        while (lastPos < src.length()) {
            int pos = src.indexOf('%', lastPos);
            if (pos == -1) {
                tmp.append(src.substring(lastPos));
                break;
            }
            tmp.append(src, lastPos, pos);
            try {
                // %u needs four hex digits after it, so pos + 5 must be in range; e.g. %u0041 at
                // pos 0 reads indices 2 to 5 and appends char 0x41.
                if (pos + 5 < src.length() && src.charAt(pos + 1) == 'u') {
                    tmp.append((char) Integer.parseInt(src.substring(pos + 2, pos + 6), 16));
                    lastPos = pos + 6;
                } else if (pos + 2 < src.length()) {
                    tmp.append((char) Integer.parseInt(src.substring(pos + 1, pos + 3), 16));
                    lastPos = pos + 3;
                } else {
                    tmp.append('%');
                    lastPos = pos + 1;
                }
            } catch (NumberFormatException e) {
                // not an escape: keep the '%'
                tmp.append('%');
                // Resuming just past the '%' keeps the following characters as plain text, e.g.
                // %zz stays %zz.
                lastPos = pos + 1;
            }
        }
        return tmp.toString();
    }
}
