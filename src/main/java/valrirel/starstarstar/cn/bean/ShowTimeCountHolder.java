/*
 * Four public TextView fields for days, hours, minutes and seconds, with no behavior of its own.
 */
package valrirel.starstarstar.cn.bean;

import android.widget.TextView;

/**
 * 直播列表封神榜倒计时控件封装
 */

public class ShowTimeCountHolder {
    public TextView tv_days;
    public TextView tv_hours;
    public TextView tv_mins;
    public TextView tv_secs;
}
