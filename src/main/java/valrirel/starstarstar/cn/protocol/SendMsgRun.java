/*
 * Sends a chat message to a live or replay room, with an optional target user. The reply bean has
 * no fields of its own.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SendMsgRun extends QuickRunObjectBase {

    /*
    vid：视频编号
    room_id：房间编号
    to_user_id：接收消息的用户
    msg：消息内容
    playType：0为房间，其他为回看房间
    */
    public SendMsgRun(final String vid, final String room_id, final String msg, final String to_user_id, final String type, final int playType) {
        super("http://www.singroom.example/index.php/App/User/sendMsg", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                // Every key is put, even when its value is null. The type argument is passed
                // through unchanged.
                put("vid", vid);
                put("room_id", room_id);
                put("to_user_id", to_user_id);
                put("msg", msg);
                put("type", type);
                // Mirrors RoomMsgRun: only a non-zero playType adds room_type=replay, so 0 targets
                // the live room.
                if (playType != 0) {
                    put("room_type", "replay");
                }


            }
        }, SendMsgResultBean.class);
    }

    public static class SendMsgResultBean extends HttpResultBeanBase {
    }
}
