/*
 * Builds one row of a ranking list. The three-argument constructor reads the XML attributes,
 * inflates layout_rank_list_view as this view's only child and caches its children. After that,
 * each public setter writes straight into one cached child view. Ranks 1 to 3 also get a coloured
 * badge. Any setter called on a row whose layout lacks one of the looked-up ids would hit a null
 * view.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import valrirel.starstarstar.cn.valrirel.R;

import m.framework.utils.Utils;

public class RankListItemView extends RelativeLayout {
    private Context mContext;
    private View mView;
    private boolean isPromoted;
    private TextView mRank;
    private TextView mRankColor;
    private TextView mName;
    private TextView mPlayerSource;
    private TextView mPlaying;
    private TextView mPopularity;
    private CircleImageView mHeadImage;
    private View mPromotedImg;
    private TextView tvChannel;/*标记该歌手已经不在该频道*/

    /**
     * The shorter constructors chain into the three-argument one, so inflation and lookups happen
     * exactly once whichever constructor the framework or code uses.
     */
    public RankListItemView(Context context) {
        this(context, null);
    }

    public RankListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // defStyle is passed as the default style attribute and 0 as the default style resource.
        // The array is recycled right after reading and before initView, since it is not needed
        // later.
        TypedArray mTypedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RankListItemView, defStyle, 0);
        initAttr(mTypedArray);
        mTypedArray.recycle();
        initView();
    }

    private void initAttr(TypedArray mTypedArray) {
        // Index 0 is the first attribute listed in R.styleable.RankListItemView. It falls back to
        // false when the attribute is absent or attrs is null.
        isPromoted = mTypedArray.getBoolean(0, false);
    }

    private void initView() {
        // With a null root, the layout_ attributes on the XML root are ignored. The child is then
        // added with this RelativeLayout's default parameters.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_rank_list_view, null);
        // Clears any children first, so repeated inflation cannot stack layouts and mView is
        // always the single child.
        removeAllViews();
        addView(mView);
        // These lookups all search inside mView, so they must run after the inflate above.
        tvChannel = findTypedView(R.id.tv_channel_from);
        mRankColor = findTypedView(R.id.rank_color);
        mRank = findTypedView(R.id.rank);
        mName = findTypedView(R.id.name);
        mPlayerSource = findTypedView(R.id.player_source);
        mPlaying = findTypedView(R.id.playing);
        mPopularity = findTypedView(R.id.popularity);
        mHeadImage = findTypedView(R.id.head_img);
        mPromotedImg = findTypedView(R.id.promoted);
    }

    public void setRank(int rank) {
        // The same number goes to both the plain rank text and the badge text.
        mRank.setText("" + rank);
        mRankColor.setText("" + rank);

        // For example, rank 2 shows the yellow badge. Rank 4, 0 or a negative rank hides the badge
        // with INVISIBLE, which keeps its space so rows stay aligned.
        if (rank == 1) {
            mRankColor.setBackgroundResource(R.drawable.icon_haixuan_red);
            mRankColor.setVisibility(VISIBLE);
        } else if (rank == 2) {
            mRankColor.setBackgroundResource(R.drawable.icon_haixuan_yellow);
            mRankColor.setVisibility(VISIBLE);
        } else if (rank == 3) {
            mRankColor.setBackgroundResource(R.drawable.icon_haixuan_blue);
            mRankColor.setVisibility(VISIBLE);
        } else {
            mRankColor.setVisibility(INVISIBLE);
        }

    }

    /*是否标记为不在本频道*/
    public void setTvChannelText(String tvChanneltxt) {
        // Non-empty text is shown. Null or empty text hides the label but keeps its space.
        if (!Utils.isNullOrEmpty(tvChanneltxt)) {
            tvChannel.setText(tvChanneltxt);
            tvChannel.setVisibility(VISIBLE);
        } else {
            tvChannel.setVisibility(INVISIBLE);
        }
    }

    public void setName(String name) {
        // The string concatenation means a null name is displayed as the text "null".
        mName.setText("" + name);
    }

    public void setPlayerSource(String playerSource) {
    }

    public void setPlayingStatus(String status) {
        // Only the exact value "LIVE" leaves the label visible with its text. Null, empty or any
        // other status ends INVISIBLE.
        if (!TextUtils.isEmpty(status)) {
            mPlaying.setVisibility(VISIBLE);
            if (TextUtils.equals("LIVE", status)) {
                mPlaying.setText("正在直播");
            } else {
                mPlaying.setVisibility(INVISIBLE);
            }
        } else {
            mPlaying.setVisibility(INVISIBLE);
        }
    }

    public void setPopularity(int popularity) {
        // The int overload delegates to the String overload, so both render the same way.
        this.setPopularity("" + popularity);
    }

    public void setPopularity(String popularity) {
        mPopularity.setText("" + popularity);
    }

    public void setHeadImage(String url) {
        // Loads asynchronously through the Universal Image Loader singleton. That singleton must
        // have been initialised before this is called.
        ImageLoader.getInstance().displayImage(url, mHeadImage);
    }

    public void setPromoted(boolean isPromoted) {
        // INVISIBLE rather than GONE keeps the row layout stable whether or not the marker shows.
        mPromotedImg.setVisibility(isPromoted ? VISIBLE : INVISIBLE);
    }

    public void setPopularityDrawable(int resId) {
        Drawable mDrawable = getResources().getDrawable(resId);
        setPopularityDrawable(mDrawable);
    }

    public void setPopularityDrawable(Drawable mDrawable) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
        // drawable's minimum size. The drawable goes to the left slot, and the other slots are
        // cleared.
        mDrawable
                .setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        mPopularity.setCompoundDrawables(mDrawable, null, null, null);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findTypedView(int viewId) {
        return (T) mView.findViewById(viewId);
    }

}
