package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.List;

import valrirel.starstarstar.cn.bean.UserSingVideo;

/**
 * 主页封装Adapter(选手视频): the UserSingVideo cells of WonderfulPlayerAdapter, a tap opens the
 * video.
 */
public class MainTabHomeGroup4Adapter extends WonderfulPlayerAdapter {

    public MainTabHomeGroup4Adapter(Context mContext, List<UserSingVideo> list) {
        super(mContext, list);
    }
}
