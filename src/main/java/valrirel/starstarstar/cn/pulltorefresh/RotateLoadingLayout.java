package valrirel.starstarstar.cn.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Header or footer of a pull-to-refresh view: an icon that spins while refreshing, a label for the
 * pull, release and refreshing states, and an optional last-updated line. Built in code.
 */
public class RotateLoadingLayout extends FrameLayout implements ILoadingLayout {

    private final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private final Animation mRotateAnimation;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    /**
     * @param mode            PULL_FROM_END gives the footer's pull label, any other the header's
     * @param scrollDirection scroll direction of the wrapped view (vertical only)
     * @param attrs           styled attributes of the pull view; none are read, may be null
     */
    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        inner.setPadding(pad, pad, pad, pad);

        mHeaderImage = new ImageView(context);
        mHeaderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mHeaderImage.setImageResource(android.R.drawable.ic_menu_rotate);
        inner.addView(mHeaderImage, new LinearLayout.LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        mHeaderText = new TextView(context);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setVisibility(GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        inner.addView(texts);

        addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        mPullLabel = context.getString(mode == PullToRefreshBase.Mode.PULL_FROM_END
                ? R.string.base_view_pull_from_bottom_label : R.string.base_view_pull_label);
        mReleaseLabel = context.getString(R.string.base_view_release_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        reset();
    }

    /** The user is pulling, not yet past the threshold. */
    void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    /** The user has pulled past the threshold; letting go refreshes. */
    void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    /** A refresh runs: the icon spins. */
    void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    /** Back to the idle state. */
    void reset() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.clearAnimation();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        mPullLabel = label;
    }

    @Override
    public void setLoadingDrawable(Drawable d) {
        mHeaderImage.setImageDrawable(d);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        mRefreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        mReleaseLabel = label;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
        mSubHeaderText.setTypeface(tf);
    }
}
