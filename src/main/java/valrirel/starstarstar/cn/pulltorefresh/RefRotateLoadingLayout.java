/*
 * Rotating loading layout that shows the refreshing string in every state and leaves the
 * last-updated text empty.
 */
package valrirel.starstarstar.cn.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import valrirel.starstarstar.cn.valrirel.R;

@SuppressLint("ViewConstructor")
public class RefRotateLoadingLayout extends RotateLoadingLayout {

    public RefRotateLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        String refreshingLabel = getResources().getString(R.string.pull_to_refresh_refreshing_label);

        // Pull and release reuse the refreshing label, so the text stays the same while the user
        // pulls and after release.
        setPullLabel(refreshingLabel);
        setReleaseLabel(refreshingLabel);
        setLastUpdatedLabel("");
    }


}
