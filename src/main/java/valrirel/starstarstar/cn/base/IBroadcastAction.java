/*
 * Declares action strings for app-wide broadcasts; each one carries the FilterAction annotation
 * with isSupport set to true.
 */
package valrirel.starstarstar.cn.base;

import valrirel.starstarstar.cn.utils.StaticReflectUtils;

/**
 * 全局广播支持的观察者模式，各个模块相互间的通讯
 */
public interface IBroadcastAction {

    @StaticReflectUtils.FilterAction(isSupport = true)
    String ACTION_CAPTION = "cn.starstarstar.caption";//歌曲字母搜索
    
    /**广播action：app退出**/
    @StaticReflectUtils.FilterAction(isSupport = true)
    String ACTION_EXIT = "cn.starstarstar.exit";//退出全部页面的广播操作
}
