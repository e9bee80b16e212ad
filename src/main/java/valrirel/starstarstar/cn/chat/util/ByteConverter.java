package valrirel.starstarstar.cn.chat.util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Body of a client chat frame: int action, int msgtype (big-endian), then the zlib-packed UTF-8
 * JSON. LengthBasedEncoder puts the length in front.
 */
public class ByteConverter {

    public static byte[] convertBytes(String json, int action, int msgtype) {
        byte[] zip = ZLibUtils.compress(json.getBytes(Charset.forName("UTF-8")));
        ByteBuffer bb = ByteBuffer.allocate(8 + zip.length);
        bb.putInt(action);
        bb.putInt(msgtype);
        bb.put(zip);
        return bb.array();
    }
}
