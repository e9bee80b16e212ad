/*
 * Compresses and inflates whole byte arrays in the zlib format of java.util.zip. Each call makes
 * its own Deflater or Inflater and ends it before returning. Output is drained through a 1024-byte
 * buffer into a growing stream, so a result of any size comes back as one array.
 */
package valrirel.starstarstar.cn.chat.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib (Deflater/Inflater) packing of chat message bodies.
 */
public class ZLibUtils {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        // finish() marks the input as complete; without it deflate keeps back the tail and
        // finished() never turns true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Returns what could be inflated; a broken stream gives the bytes read up to the fault.
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A zero return with needsInput means the input ran out before the stream's end,
                // and needsDictionary means a preset dictionary is asked for; either way the loop
                // breaks instead of spinning.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        // end() frees the inflater's native memory on both the normal and the caught-exception
        // path.
        inflater.end();
        return out.toByteArray();
    }
}
