/*
 * Stand-in for the MD5 helper of the WeChat pay sample (net.sourceforge.simcpux, not on Maven
 * Central): the MD5 digest of the given bytes as lower-case hex.
 */
package net.sourceforge.simcpux;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(buffer);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(out);
    }
}
