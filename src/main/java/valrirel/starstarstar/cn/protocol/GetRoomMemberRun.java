/*
 * Builds the room-member request: room_id goes into a String-to-Object map that QuickRunObjectBase
 * receives with URL_getRoomMember and GetRoomMemberResultBean.class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获取房间成员
 */
public class GetRoomMemberRun extends QuickRunObjectBase {

    public GetRoomMemberRun(final String room_id) {
        super(LURLInterface.URL_getRoomMember, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("room_id", room_id);
            }
        }, GetRoomMemberResultBean.class);
    }

    /**
     * Declares no fields of its own, so only what HttpResultBeanBase holds is available from the
     * answer.
     */
    public static class GetRoomMemberResultBean extends HttpResultBeanBase {
    }
}
