/*
 * Base for adapters that load row images asynchronously through Universal Image Loader. Every
 * getAsyncBitMap overload funnels into the four-argument one, filling in default_image_layer as
 * the placeholder and no listener. That one fetches display options from getDisplayImageOptions,
 * which rebuilds them only when the placeholder resource changes.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import valrirel.starstarstar.cn.valrirel.R;

public abstract class MyImgAdapterBaseAbs<E> extends MyAdapterBaseAbs<E>{
	public MyImgAdapterBaseAbs(){}
	public MyImgAdapterBaseAbs(Context contexts){
		context = contexts;
	}
	private Context context;
	private int nRes = -1;
	/**
	 * This field is static, so one options object is shared by all instances, while nRes belongs
	 * to each instance. The options returned are therefore whichever were last built by any
	 * instance.
	 */
	private static DisplayImageOptions options;
	protected final DisplayImageOptions getDisplayImageOptions(int nRes){
		// Options are rebuilt when nothing is cached or when this instance last asked for another
		// resource. The same image then shows while loading, for an empty URI and on failure, with
		// disc caching on and memory caching off.
		if(options == null || this.nRes != nRes){
			this.nRes = nRes;
			options = new DisplayImageOptions.Builder()
			.showStubImage(nRes)
			.showImageForEmptyUri(nRes)
			.showImageOnFail(nRes)
			.cacheInMemory(false)
			.cacheOnDisc(true).build();
		}
		return options;
	}
	
	/**
	 * 异步更新图片
	 * @param imgView		ImageView
	 * @param picUrl		imgUrl
	 */
	protected final void getAsyncBitMap(ImageView imgView,String picUrl){
		getAsyncBitMap(imgView,picUrl,R.drawable.default_image_layer, null);
	}
	/**
	 * 异步更新图片
	 * @param imgView		ImageView
	 * @param picUrl		imgUrl
	 * @param imageLoadingListener ImageLoadingListener
	 */
	protected final void getAsyncBitMap(ImageView imgView,String picUrl,ImageLoadingListener imageLoadingListener){
		getAsyncBitMap(imgView,picUrl,R.drawable.default_image_layer, imageLoadingListener);
	}
	/**
	 * 异步更新图片
	 * @param imgView		ImageView
	 * @param picUrl		imgUrl
	 * @param nRes			res
	 */
	protected final void getAsyncBitMap(ImageView imgView,String picUrl,int nRes){
		getAsyncBitMap(imgView,picUrl,nRes, null);
	}
	
	/**
	 * 异步更新图片
	 * @param imgView		ImageView
	 * @param picUrl		imgUrl
	 * @param nRes			res
	 * @param imageLoadingListener ImageLoadingListener
	 */
	protected final void getAsyncBitMap(ImageView imgView,String picUrl,int nRes,ImageLoadingListener imageLoadingListener){
		// Only when a listener is given does the call use the overload that reports loading
		// events.
		if(imageLoadingListener == null)
		ImageLoader.getInstance().displayImage(picUrl,imgView,getDisplayImageOptions(nRes));
		else
		ImageLoader.getInstance().displayImage(picUrl,imgView,getDisplayImageOptions(nRes),imageLoadingListener);
	}

}
