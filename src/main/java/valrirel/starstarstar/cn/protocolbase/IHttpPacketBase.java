/*
 * Supplies the serialized request bytes that HttpRunBase posts.
 */
package valrirel.starstarstar.cn.protocolbase;

public interface IHttpPacketBase {
    byte[] getPostPacket();
}
