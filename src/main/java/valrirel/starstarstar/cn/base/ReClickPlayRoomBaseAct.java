package valrirel.starstarstar.cn.base;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * 回看房间基础页面: a recorded video with its chat, gifts, praise, flowers and votes.
 */
public abstract class ReClickPlayRoomBaseAct extends RoomBaseAct {

    @Override
    protected int getRoomLayoutId() {
        return R.layout.room_replay_act;
    }
}
