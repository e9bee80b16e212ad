/*
 * Netty encoder that frames each outgoing byte array with a 4-byte big-endian length prefix and
 * throws for any other message type.
 */
package valrirel.starstarstar.cn.chat.protocol;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class LengthBasedEncoder extends MessageToByteEncoder {
    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {
        if (msg instanceof byte[]) {
            byte[] body = (byte[]) msg;
            // length prefix counts the 4-byte header itself
            out.writeInt(body.length + 4);
            // For example, a 10-byte body goes out as the int 14 followed by the 10 bytes, which
            // is 14 bytes on the wire.
            out.writeBytes(body);
        } else {
            throw new IllegalArgumentException("msg must be a byte[], but " + msg);
        }
    }
}
