/*
 * A ScrollView that logs its width, height and scale factors on each touch down and up, then
 * defers to ScrollView for both intercepting and handling touches, so scrolling behaves as in the
 * base class.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {


    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int Screen_width = getWidth();
        int hScrollRectWidth = Screen_width * 360 / 700;
        //这里虽然重写了onInterceptTouchEvent但是没改这句,执行了父类的方法
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.v("scroll", "ACTION_DOWN" + "width=" + getWidth() + "heigh" + getHeight() + "  X=" + this.getScaleX() + "  Y=" + this.getScaleY());
                break;
            case MotionEvent.ACTION_UP:
                Log.v("scroll", "ACTION_UP" + "width=" + getWidth() + "heigh" + getHeight() + "  X=" + this.getScaleX() + "  Y=" + this.getScaleY());
                break;

        }
        // Returns the base result, so the logging never changes which events are consumed.
        return super.onTouchEvent(ev);
    }


}
