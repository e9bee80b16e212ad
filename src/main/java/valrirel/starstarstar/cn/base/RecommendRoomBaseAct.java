package valrirel.starstarstar.cn.base;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * 推荐视频基础页面: the video, the singer's profile and more of the singer's videos.
 */
public abstract class RecommendRoomBaseAct extends RoomBaseAct {

    @Override
    protected int getRoomLayoutId() {
        return R.layout.room_recommend_act;
    }
}
