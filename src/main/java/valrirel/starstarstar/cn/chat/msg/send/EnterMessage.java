package valrirel.starstarstar.cn.chat.msg.send;

/**
 * 进入房间：the room's token and room id, sent with ClientMessage's default action and type.
 */
public class EnterMessage extends ClientMessage {
    public EnterMessage(EnterVO vo) {
        super(vo);
    }

    public static class EnterVO {
        String token;
        String rid;

        public void setToken(String token) {
            this.token = token;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }
    }
}
