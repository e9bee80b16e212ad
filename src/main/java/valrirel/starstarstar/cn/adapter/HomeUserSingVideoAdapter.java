package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.List;

import valrirel.starstarstar.cn.bean.UserSingVideo;

/**
 * 主页封装Adapter(选手风采): the UserSingVideo rows of WonderfulPlayerAdapter, a tap opens the
 * video.
 */
public class HomeUserSingVideoAdapter extends WonderfulPlayerAdapter {

    public HomeUserSingVideoAdapter(Context mContext, List<UserSingVideo> list) {
        super(mContext, list);
    }
}
