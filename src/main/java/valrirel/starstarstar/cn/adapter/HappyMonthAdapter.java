/*
 * Supplies one full-width banner row per BannerImgBean to a list view, sized to the screen width
 * at a fixed 640:248 aspect. The constructor reads the display size once. getView then rebuilds
 * each row's contents, starts an asynchronous BitmapUtils load of the bean's img_src into a fresh
 * ImageView, and attaches a click handler. Tapping a banner picks an activity by the bean's title
 * and starts it through the stored context. The nested callback sizes a loaded bitmap and paints
 * it as a view background.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.DreamStageAct;
import valrirel.starstarstar.cn.valrirel.HappyRedPacket;
import valrirel.starstarstar.cn.valrirel.HappySongAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.TrueLoveAct;
import valrirel.starstarstar.cn.protocol.BannerImgBean;

public class HappyMonthAdapter extends BaseAdapter {
	private List<BannerImgBean> list;
	private Context mContext;
	private BitmapUtils bitmap;
	/**
	 * Display width and height in pixels, captured once at construction; widthcode drives the size
	 * of every banner.
	 */
	private int widthcode,heighcode;
	public HappyMonthAdapter(List<BannerImgBean> list, Context mContext) {
		super();
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
		WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		 // Read only here, so banners keep the display width that was current when the adapter was
		 // built.
		 widthcode = mWindowManager.getDefaultDisplay().getWidth();
		 Log.v("width", widthcode+"");
		 heighcode = mWindowManager.getDefaultDisplay().getHeight();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// The inflated root must be a RelativeLayout, because getView casts it to one below.
			// It is inflated without a parent, so the root's layout params from XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.happy_month_item, null);
			
		}

		// A new ImageView is made on every call, even for a recycled row, and it replaces whatever
		// the row held before.
		ImageView imageView = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = widthcode;
        // Height keeps a 640:248 ratio, and multiplying before dividing keeps precision in integer
        // arithmetic: a width of 1080 gives 1080*248/640 = 418 (418.5 truncated).
        params.height = widthcode*248/640;
        Log.v("height", (widthcode*248/640)+"");
        // FIT_XY stretches the bitmap to exactly these bounds, so images of another ratio are
        // distorted rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener()           
        {
               public void onClick(View v)                  
               {
            	   // position is captured as final, so the listener reads the bean at that index
            	   // when tapped. A title matching none of the four values below does nothing.
            	   String flag  =  list.get(position).getTitle();
            	   if("challenge_chvoice".equals(flag)){
            		   Intent intent = new Intent(mContext,HappySongAct.class);
                       mContext.startActivity(intent);
            	   }
            	   if("china_redpacket".equals(flag)){
            		   Intent intent = new Intent(mContext,HappyRedPacket.class);
                       // Only the red-packet target receives an extra: the banner's image URL
                       // under the key "url".
                       intent.putExtra("url", list.get(position).getImg_src());
                       mContext.startActivity(intent);
            	   }
            	   if("exciting_date".equals(flag)){
            		   Intent intent = new Intent(mContext,TrueLoveAct.class);
                       mContext.startActivity(intent);
            	   }
            	   if("mydream_mystage".equals(flag)){
            		   Intent intent = new Intent(mContext,DreamStageAct.class);
                       mContext.startActivity(intent);
            	   }
            	   
               }
        }
        );
        if("exciting_date".equals(list.get(position).getTitle()));
        if("mydream_mystage".equals(list.get(position).getTitle()));
        
        ((RelativeLayout)convertView).removeAllViews();
		((RelativeLayout)convertView).addView(imageView);
        // For this title, a MATCH_PARENT FrameLayout with the red_e colour is added after the
        // image, so RelativeLayout draws it on top of the banner.
        if("exciting_date".equals(list.get(position).getTitle())){
        	 FrameLayout frameLayout = new FrameLayout(mContext);
        	 FrameLayout.LayoutParams  frameLayoutLayoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
             frameLayout.setLayoutParams(frameLayoutLayoutParams);
             frameLayout.setBackgroundResource(R.color.red_e);
             ((RelativeLayout)convertView).addView(frameLayout);
        }
        if("mydream_mystage".equals(list.get(position).getTitle())){
        }
		// The load is asynchronous and uses BitmapUtils' default callback; the image appears when
		// the bitmap arrives.
		bitmap.display(imageView, list.get(position).getImg_src());
		
		return convertView;
	}
	
	 /**
	  * Load callback that sets the container height from its measured width and shows the bitmap
	  * as a stretched background instead of as image content.
	  */
	 public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
	        private ProgressBar mProgressBar;
	        @Override
	        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config,
	                long total, long current) {
	        }

	        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
	        public void onLoadCompleted(
	                ImageView container,
	                String uri,
	                Bitmap bitmap,
	                BitmapDisplayConfig config,
	                BitmapLoadFrom from) {
	        	int width = container.getMeasuredWidth();
	        	Log.v("widthwidth", width+"");
	        	float f = (float)width/bitmap.getWidth();
	        	int height1 = Math.round(f*bitmap.getHeight());
	        	ViewGroup.LayoutParams lp = container.getLayoutParams();
	        	// Uses the same 640:248 ratio as getView, but based on the measured width: 720
	        	// gives 720*248/640 = 279. A container not yet measured has width 0 and so gets
	        	// height 0.
	        	lp.height = width*248/640;
	        	container.setLayoutParams(lp);
	        	// Clearing the image leaves only the background visible, so the bitmap fills the
	        	// whole view bounds.
	        	container.setImageBitmap(null);
	            container.setBackground(new BitmapDrawable(bitmap));
	        }
	    }
	
}
