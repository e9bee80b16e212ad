/*
 * Binds a list of HomeVideoBean to grid cells showing a thumbnail, the song name, praise and view
 * counts, a nickname and a match badge, reusing a ViewHolder stored in each cell's tag. Thumbnails
 * load through an xUtils BitmapUtils whose callback fades each image in from transparent over 500
 * ms. Praise and vote taps send a message to a Handler, with what 1 or 2 and the position as obj.
 * The Handler then looks the bean up again and passes its user id, item id and the position to the
 * ItemClickListener.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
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

import valrirel.starstarstar.cn.bean.HomeVideoBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.view.MyInterFace;

/**
 * 首页视频adapter
 *
 */
public class HomeVideoAdapter extends BaseAdapter {
	/**
	 * Held by reference, so changes made by the caller appear after notifyDataSetChanged, and
	 * getCount reads the size on every call.
	 */
	private ArrayList<HomeVideoBean> datas;
	private Context mContext;
	/**
	 * Each adapter builds its own BitmapUtils from the context passed to the constructor.
	 */
	private BitmapUtils bitmapUtils = null;
	private MyInterFace.ItemClickListener listener;
	private final Flag flag = new Flag();

	/**
	 * Static, so all adapters share this first layer of the fade transition.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			android.graphics.Color.TRANSPARENT);

	/**
	 * This constructor leaves listener unset; only the three-argument form supplies one.
	 */
	public HomeVideoAdapter(Context mContext, ArrayList<HomeVideoBean> datas) {
		super();
		this.datas = datas;
		this.mContext = mContext;
		this.bitmapUtils = new BitmapUtils(mContext);
	}

	public HomeVideoAdapter(Context mContext, ArrayList<HomeVideoBean> datas,
			MyInterFace.ItemClickListener listener) {
		super();
		this.datas = datas;
		this.mContext = mContext;
		this.listener = listener;
		this.bitmapUtils = new BitmapUtils(mContext);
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

	/**
	 * Filled once when a cell is inflated and stored as the view's tag, so later binds skip
	 * findViewById.
	 */
	public static class ViewHolder {
		ImageView im_istiaozhan, item_img,is_match;
		TextView tv_zan, tv_fire, tv_focus, tv_click_singer, tv_click_content;
		LinearLayout ll_item_vote;
		LinearLayout ll_item_zan;
	}

	// 获取视图
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(arg2.getContext()).inflate(
					R.layout.item_homegrid, null);
			viewHolder.item_img = (ImageView) convertView
					.findViewById(R.id.img_item);
			viewHolder.tv_click_content = (TextView) convertView
					.findViewById(R.id.tv_click_content);
			viewHolder.im_istiaozhan = (ImageView) convertView
					.findViewById(R.id.im_istiaozhan);
			
			viewHolder.is_match = (ImageView) convertView
					.findViewById(R.id.im_ismatch);
			
			viewHolder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
			viewHolder.tv_fire = (TextView) convertView
					.findViewById(R.id.tv_fire);
			viewHolder.tv_focus = (TextView) convertView
					.findViewById(R.id.tv_focus);
			viewHolder.tv_click_singer = (TextView) convertView
					.findViewById(R.id.tv_click_singer);
			viewHolder.ll_item_vote = (LinearLayout)convertView.findViewById(R.id.ll_item_vote);
			viewHolder.ll_item_zan = (LinearLayout)convertView.findViewById(R.id.ll_item_zan);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A badge appears only when match is "1" and program_id is "5", "6" or "7". Example: match
		// "1" with program_id "8" goes INVISIBLE. Every path sets visibility so a recycled cell
		// does not keep the badge of its previous item.
		if("1".equals(datas.get(position).getMatch())){
			if("5".equals(datas.get(position).getProgram_id())){//5城市
				viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_city_match));
				viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
			}else if("6".equals(datas.get(position).getProgram_id())){//6网络
				viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_net_match));
				viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
			}else if("7".equals(datas.get(position).getProgram_id())){//7校园
				viewHolder.im_istiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_school_match));
				viewHolder.im_istiaozhan.setVisibility(View.VISIBLE);
			}else{
				viewHolder.im_istiaozhan.setVisibility(View.INVISIBLE);
			}
		}else{
			viewHolder.im_istiaozhan.setVisibility(View.INVISIBLE);
		}
		viewHolder.tv_click_content.setText(datas.get(position).getSong_name());
		viewHolder.tv_zan.setText(datas.get(position).getPraise());
		viewHolder.tv_fire.setText(datas.get(position).getViews());
		viewHolder.tv_click_singer.setText(datas.get(position).getNick_name());
		// The praise and vote taps go through the handler to the listener.
		final int tapped = position;
		// tapped is a final copy so the anonymous listeners can capture it. The listeners are
		// reset on every bind, so a recycled cell reports its current position.
		viewHolder.ll_item_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(1, tapped).sendToTarget();
			}
		});
		viewHolder.ll_item_vote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(2, tapped).sendToTarget();
			}
		});

		// A new callback is made on each bind. It replaces the default display with the fade, so
		// the image fades in whether it came from cache or network.
		bitmapUtils.display(viewHolder.item_img, datas.get(position).getThumb(),
				new CustomBitmapLoadCallBack(viewHolder));

		return convertView;
	}

	/**
	 * A two-layer TransitionDrawable cross-fades from the shared transparent layer to the loaded
	 * bitmap over 500 ms.
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(500);
	}

	public class CustomBitmapLoadCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {
		private ProgressBar mProgressBar;
		private final ViewHolder holder;

		public CustomBitmapLoadCallBack(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
		}

		@TargetApi(16)
		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * creates the adapter. The position travels boxed in msg.obj and datas is read only when the
	 * message is handled.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 点赞
				// The boxed position is unboxed three times: twice to read user id and item id
				// from the bean, and once to pass the position itself.
				listener.itemZanCallback(datas.get((Integer)msg.obj).getUser_id(), datas.get((Integer)msg.obj).getId(), (Integer)msg.obj);
				break;

			case 2:// 投票
				listener.itemVoteCallback(datas.get((Integer)msg.obj).getUser_id(), datas.get((Integer)msg.obj).getId(),(Integer)msg.obj);
				break;
			}
		}

	};
}
