package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.List;

import valrirel.starstarstar.cn.bean.WonderfulEvent;

/**
 * 主页封装Adapter(精彩赛事): the WonderfulEvent rows of WonderfulMatchAdapter, a tap opens the
 * event's video.
 */
public class MainTabHomeGroup3Adapter extends WonderfulMatchAdapter {

    public MainTabHomeGroup3Adapter(Context mContext, List<WonderfulEvent> list) {
        super(mContext, list);
    }
}
