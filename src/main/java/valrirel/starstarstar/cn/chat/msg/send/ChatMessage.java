/*
 * Wraps a public chat payload, whose public string fields Gson serializes into the body, as a
 * client message with action 0 and message type 2.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public class ChatMessage extends ClientMessage {
    public ChatMessage(ChatMsg chatMsg) {
        super(chatMsg,0,2);
    }
    public static class ChatMsg{
        public ChatMsg() {
        }

        public String _method_ = "SendPubMsg";
        public String ct = "";
        public String key = "";
        public String code = "";
        public String checksum="";

        public String pub;

        public String toMasterId;
        public String toMasterNick;
    }
}
