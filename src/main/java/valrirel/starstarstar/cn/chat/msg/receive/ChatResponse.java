package valrirel.starstarstar.cn.chat.msg.receive;

public class ChatResponse extends TcpRspMessage {

    /**
     * An array of MessageEntity<String> that stays null until assigned.
     */
    public MessageEntity<String>[] msg;
    public int isFirst = 0;//type为 律屏 和进场消息的时候  其他消息置为非0值

}
