package valrirel.starstarstar.cn.viewflow;

/**
* A interface to indicator views implementations.
*/
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
    * Set the ViewFlow.
    */
    public void setViewFlow(ViewFlow view);

    /**
    * Called when the ViewFlow scrolls.
    */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
