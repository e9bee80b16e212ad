package valrirel.starstarstar.cn.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view whose pages a FlowIndicator follows. No layout or screen uses it.
 */
public class ViewFlow extends FrameLayout {

    /**
     * Told when the flow moves to another view; FlowIndicator is one.
     */
    public interface ViewSwitchListener {
    }

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
