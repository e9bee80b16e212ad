package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.util.AttributeSet;

import valrirel.starstarstar.cn.view.AssortView;

/**
 * A-Z side index of the station picker: the A-Z index view, reporting each touched letter to an
 * OnSlideTouchListener.
 */
public class QuickindexBar extends AssortView {

    /** Told the letter under the finger each time it changes. */
    public interface OnSlideTouchListener {
        void onBack(String str);
    }

    public QuickindexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideTouchListener(final OnSlideTouchListener listener) {
        setOnTouchAssortListener(new OnTouchAssortListener() {
            @Override
            public void onTouchAssortListener(String s) {
                listener.onBack(s);
            }

            @Override
            public void onTouchAssortUP() {
            }
        });
    }
}
