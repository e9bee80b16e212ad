/*
 * Fills a grid of room entries. Each row shows a cover image with a fade-in, a title, the singer,
 * praise and view counts, a match badge and a fan heart. Rows reuse their child views through a
 * ViewHolder stored as the view tag. Taps on the praise and vote areas post a message holding the
 * row position to a Handler, which looks up the user and video ids and forwards them to the
 * optional ItemClickListener. Cover bitmaps come from BitmapUtils and are shown by fadeInDisplay
 * through the nested load callback.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.view.MyInterFace;

public class HomeClickPlayAdapter extends BaseAdapter {
    private final Flag flag = new Flag();
    private MyInterFace.ItemClickListener listener;
    private Context mContext;
    private ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas;
    private BitmapUtils bitmapUtils = null;
    /**
     * Shared across all instances as the first, fully transparent layer of every fade-in
     * transition.
     */
    private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
            android.graphics.Color.TRANSPARENT);
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter. Callbacks
     * therefore run on that thread on a later pass of its message loop, after the click handler
     * has returned. msg.what 1 means praise and 2 means vote; msg.obj carries the row position as
     * a boxed Integer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // listener is set only by the three-argument constructor. Messages reaching
                    // here are dropped when it is null.
                    listener.itemZanCallback(datas.get((int) msg.obj).getUser_id(), datas.get((int) msg.obj).getVideo_id(), (int) msg.obj);
                    break;
                case 2:
                    // (int) msg.obj unboxes the position, and the ids are read from datas when the
                    // message is delivered, not when the tap happened.
                    listener.itemVoteCallback(datas.get((int) msg.obj).getUser_id(), datas.get((int) msg.obj).getVideo_id(), (int) msg.obj);
                    break;
            }
        }
    };

    public HomeClickPlayAdapter(Context mContext,
                                ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas) {
        this.datas = datas;
        this.mContext = mContext;
        bitmapUtils = new BitmapUtils(mContext);
    }

    public HomeClickPlayAdapter(Context mContext,
                                ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas,
                                MyInterFace.ItemClickListener listener) {
        this.datas = datas;
        this.mContext = mContext;
        this.listener = listener;
        bitmapUtils = new BitmapUtils(mContext);
    }

    public ArrayList<RoomsRun.RoomsBean.Body.Rooms> getDatas() {
        return datas;
    }

    /**
     * Appends to the list the adapter holds, which is the one passed at construction. Unlike
     * clear, it does not call notifyDataSetChanged, so the caller must do that for the grid to
     * show the new rows.
     */
    public void addData(ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas) {
        this.datas.addAll(datas);
    }

    /**
     * Empties the same list that getDatas returns, then refreshes the grid.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Look-ups by id happen only when a row is first inflated; recycled rows get their views
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_homegrid, null);
            viewHolder = new ViewHolder();
            viewHolder.item_img = (ImageView) convertView
                    .findViewById(R.id.img_item);
            viewHolder.tv_click_content = (TextView) convertView
                    .findViewById(R.id.tv_click_content);
            viewHolder.im_istiaozhan = (ImageView) convertView
                    .findViewById(R.id.im_istiaozhan);
            viewHolder.is_match = (ImageView) convertView.findViewById(R.id.im_ismatch);
            viewHolder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            viewHolder.tv_fire = (TextView) convertView.findViewById(R.id.tv_fire);
            viewHolder.tv_focus = (TextView) convertView
                    .findViewById(R.id.tv_focus);
            viewHolder.ll_item_vote = (LinearLayout) convertView.findViewById(R.id.ll_item_vote);
            viewHolder.ll_item_zan = (LinearLayout) convertView.findViewById(R.id.ll_item_zan);
            viewHolder.tv_click_singer = (TextView) convertView.findViewById(R.id.tv_click_singer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RoomsRun.RoomsBean.Body.Rooms roomsItem = (RoomsRun.RoomsBean.Body.Rooms) getItem(position);

        // The badge shows only for match entries ("1") whose program_id is 5, 6 or 7, each with
        // its own icon. Every other case sets INVISIBLE explicitly, because a recycled row would
        // otherwise keep the previous item's badge. INVISIBLE, unlike GONE, keeps the badge's
        // space in the layout.
        if ("1".equals(datas.get(position).getMatch())) {
            if ("5".equals(datas.get(position).getProgram_id())) {
                viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_city_match));
                viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
            } else if ("6".equals(datas.get(position).getProgram_id())) {
                viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_net_match));
                viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
            } else if ("7".equals(datas.get(position).getProgram_id())) {
                viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_school_match));
                viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.im_istiaozhan.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.im_istiaozhan.setVisibility(View.INVISIBLE);
        }

        viewHolder.tv_click_content.setText(roomsItem.getTitle());
        viewHolder.tv_zan.setText(roomsItem.getPraise());
        viewHolder.tv_fire.setText(roomsItem.getViews());
        viewHolder.tv_click_singer.setText(roomsItem.getSinger());
        // The praise and vote taps go through the handler to the listener.
        viewHolder.ll_item_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage takes a pooled Message and autoboxes position into obj; the
                // listener is called only when the handler processes the message.
                handler.obtainMessage(1, position).sendToTarget();
            }
        });
        viewHolder.ll_item_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(2, position).sendToTarget();
            }
        });

        // trim() accepts padded values but needs is_fans to be non-null. The heart is set in both
        // branches, so a recycled row never shows a stale state.
        if ("1".equals(roomsItem.getIs_fans().trim())) {
            viewHolder.tv_focus.setBackgroundResource(R.drawable.heart_red);
        } else {
            viewHolder.tv_focus.setBackgroundResource(R.drawable.heart_white);
        }
        // A new callback on every bind carries this row's holder, and the bitmap is applied in
        // onLoadCompleted instead of through BitmapUtils' default display.
        bitmapUtils.display(viewHolder.item_img, roomsItem.getImg(), new CustomBitmapLoadCallBack(viewHolder));

        return convertView;
    }

    /**
     * Caches a row's child views. The fields are package-private and are filled only in getView.
     */
    public static class ViewHolder {
        ImageView item_img;
        TextView tv_click_content;
        ImageView im_istiaozhan;
        TextView tv_zan;
        TextView tv_fire;
        TextView tv_focus;
        ImageView is_match;
        LinearLayout ll_item_vote;
        LinearLayout ll_item_zan;
        TextView tv_click_singer;
    }

    /**
     * Replaces the default completion display with a fade-in. onLoading is left empty, so no
     * progress is shown while loading.
     */
    public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
        private ProgressBar mProgressBar;
        private final ViewHolder holder;

        public CustomBitmapLoadCallBack(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config,
                              long total, long current) {
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                    BitmapDisplayConfig config,
                                    BitmapLoadFrom from) {
            fadeInDisplay(container, bitmap);
        }
    }

    /**
     * Layers a transparent drawable under the bitmap and cross-fades over 500 ms, so a loaded
     * cover appears gradually instead of popping in. Passing the ImageView's resources lets
     * BitmapDrawable scale for the screen density.
     */
    private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
        final TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{
                        TRANSPARENT_DRAWABLE,
                        new BitmapDrawable(imageView.getResources(), bitmap)
                });
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
    }
}
