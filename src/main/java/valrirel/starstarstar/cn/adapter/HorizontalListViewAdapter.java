/*
 * Feeds a horizontal list from parallel arrays: a title, optional popularity text, an optional tag
 * flag, and an image taken either from drawable resource ids (bLocImage true) or from URLs loaded
 * through BitmapUtils. Constructors choose the image source and the initial arrays, and setters
 * can replace any array later. getCount counts only the image array that bLocImage selects.
 * tagType picks one of three row layouts when a row is inflated. When an AdapterItemListener is
 * set, a tap on a row's image reports its position.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.projectface.AdapterItemListener;
import valrirel.starstarstar.cn.utils.BitmapUtil;

public class HorizontalListViewAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	Bitmap iconBitmap;
	private BitmapUtils bitmapUtils;

	private int selectIndex = -1;
	/**
	 * True when rows take their images from mIconIDs, false when they take them from mUrls; it
	 * decides both the count and the image path in getView.
	 */
	private boolean bLocImage = false;
	/**
	 * Selects the row layout at inflation: 0 fire, 1 star, 2 empty.
	 */
	private int tagType = 0;
	private Context mContext;
	private AdapterItemListener adapterItemListener;

	private Integer[] mIconIDs;
	private String[] mUrls;
	private String[] mTitles;
	private String[] mPopulars;
	private Boolean[] mShowTag;

	public HorizontalListViewAdapter(Context context, String[] titles, Integer[] ids, String[] populars, Boolean[] showTag, int type)
	{
		mContext = context;
		mIconIDs = ids;
		mTitles = titles;
		mPopulars = populars;
		tagType = type;
		mShowTag = showTag;

		mInflater = (LayoutInflater)mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		bLocImage = true;
	}

	public HorizontalListViewAdapter(Context context, String[] titles, String[] urls, String[] populars, Boolean[] showTag, int type)
	{
		mContext = context;
		mUrls   = urls;
		mTitles = titles;
		mPopulars = populars;
		tagType = type;
		mShowTag = showTag;

		mInflater = (LayoutInflater)mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		bLocImage = false;
	}


	/**
	 * Leaves every array null, so getCount returns 0 until setUrl, or setIconID with
	 * setLocImage(true), supplies images; setTitle must be called as well before rows are bound.
	 */
	public HorizontalListViewAdapter(Context context, int type)
	{
		mContext = context;
		tagType = type;

		mInflater = (LayoutInflater)mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		bLocImage = false;
	}

	public void setAdapterItemListener(AdapterItemListener adapterItemListener)
	{
		this.adapterItemListener = adapterItemListener;
	}

	public void setIconID(Integer[] iconIDs)
	{
		mIconIDs = iconIDs;
	}

	public void setTitle(String[] titles)
	{
		mTitles = titles;
	}

	public void setUrl(String[] urls)
	{
		mUrls = urls;
	}

	public void setPopular(String[] populars)
	{
		mPopulars = populars;
	}

    public void setShowTag(Boolean[] showTag)
    {
        mShowTag = showTag;
    }

    /**
     * Switches both getCount and getView to the other image array, which must already be set.
     */
    public void setLocImage(boolean bLoc)
    {
        bLocImage = bLoc;
    }

	/**
	 * Counts only the array that bLocImage selects. mTitles, mShowTag when set, and mPopulars when the
	 * layout has that view, must be at least this long, because getView indexes them by the same
	 * position.
	 */
	@Override
	public int getCount()
	{
		int cnt = 0;
		if (bLocImage) {
			if(mIconIDs!=null){
				cnt = mIconIDs.length;
			}
		} else {
			if(mUrls!=null){
				cnt = mUrls.length;
			}
		}
		return cnt;
	}

	@Override
    public Object getItem(int position)
	{
		return position;
	}

	@Override
    public long getItemId(int position)
	{
		return position;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// The layout is fixed when a view is inflated, so changing tagType later affects only
			// newly inflated rows, not recycled ones.
			if(tagType == 0){
				convertView = mInflater.inflate(
						R.layout.horizontal_list_item_fire, null);
			}else if(tagType == 1){
				convertView = mInflater.inflate(
						R.layout.horizontal_list_item_star, null);
			}else if(tagType == 2){
				convertView = mInflater.inflate(
						R.layout.horizontal_list_item_empty, null);
			}
			holder.mImage = (ImageView) convertView
					.findViewById(R.id.img_list_item);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.text_list_item);
			// All three layouts are searched for the same ids. A layout without the popular view
			// leaves mPopular null, which getView checks before writing to it.
			holder.mPopular = (TextView) convertView
					.findViewById(R.id.popular);
			holder.mTag = (ImageView) convertView
					.findViewById(R.id.img_tag);
			
			
			convertView.setTag(holder);		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The click listener is attached only while adapterItemListener is set. A recycled image
		// therefore keeps any listener from an earlier bind when none is set now.
		if(adapterItemListener!=null){
			holder.mImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adapterItemListener.itemPosition(position);
				}
			});


		}
		holder.mTitle.setText(mTitles[position]);
        if(holder.mPopular != null){
            holder.mPopular.setText(mPopulars[position]);
        }

		if (bLocImage) {
			// Local images are decoded again on every bind: the drawable is converted to a bitmap
			// and then scaled and cropped to the default thumbnail size.
			iconBitmap = getPropThumnail(mIconIDs[position],
					R.dimen.thumnail_default_width, R.dimen.thumnail_default_height);
			holder.mImage.setImageBitmap(iconBitmap);
		} else {
			bitmapUtils.display(holder.mImage, mUrls[position]);
		}

        // A null element in mShowTag throws when unboxed. Lists that never set tags show none.
        if(mShowTag != null && mShowTag[position]){
            holder.mTag.setVisibility(View.VISIBLE);
        }else{
            holder.mTag.setVisibility(View.GONE);
        }
		return convertView;
	}

	/**
	 * width and height are dimension resource ids, not pixels; they are resolved here before
	 * ThumbnailUtils.extractThumbnail crops the bitmap to w×h around its centre.
	 */
	private Bitmap getPropThumnail(int id, int width, int height){
		Drawable d =mContext.getResources().getDrawable(id);
		Bitmap b = BitmapUtil.drawableToBitmap(d);
		int w=mContext.getResources().getDimensionPixelOffset(width);
		int h=mContext.getResources().getDimensionPixelSize(height);
		Bitmap thumBitmap = ThumbnailUtils.extractThumbnail(b, w, h);
		return thumBitmap;
	}
	private static class ViewHolder {
		private TextView mTitle;
		private TextView mPopular;
		private ImageView mImage;
		private ImageView mTag;
	}

	public void setSelectIndex(int i)
	{
		selectIndex = i;
	}

}
