/*
 * Lists gifts with name, price and value, framing one selected cell in red and the rest in gray.
 * The adapter owns its list, which is filled through clearList and addAllData; neither of them nor
 * setSelectItem notifies observers, so callers must call notifyDataSetChanged afterwards. Icons
 * load through the BitmapUtils passed in.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.ShowGiftBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;

public class ShowGiftAdapter extends BaseAdapter {
	private Context context;
	/**
	 * -1 means no selection, since no position equals it.
	 */
	private int selectItem = -1;
	private LayoutInflater inflater;// 动态布局映射
	private ArrayList<ShowGiftBean> list = new ArrayList<>();
	private BitmapUtils bitmapUtils;

	public ShowGiftAdapter(Context context, BitmapUtils bitmapUtils) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.bitmapUtils = bitmapUtils;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter the adapter's data.
	 */
	public ArrayList<ShowGiftBean> getList() {
		return list;
	}

	public void clearList() {
		list.clear();
	}

	public void addAllData(ArrayList<ShowGiftBean> mlist) {
		list.addAll(mlist);
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the gift; read the gift through getList().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_gift_item, null);
		}
		ImageView imgView = Tools.AppViewHolder.get(convertView, R.id.imgeview);

		TextView tv_text_01 = Tools.AppViewHolder.get(convertView, R.id.tv_text_01);
		TextView tv_text_02 = Tools.AppViewHolder.get(convertView, R.id.tv_text_02);
		TextView tv_text_03 = Tools.AppViewHolder.get(convertView, R.id.tv_text_03);
		// 判断位置变红
		if (selectItem == position) {
			// Both branches set the background so a recycled cell never keeps the previous
			// highlight.
			imgView.setBackgroundResource(R.drawable.square_shape_giftlist_red);
		} else {
			imgView.setBackgroundResource(R.drawable.square_shape_giftlist_gray);
		}

		tv_text_01.setText(list.get(position).getItemName());
		// The value shown is the price divided by 100 in integer math, so a price of 250 displays
		// as ￥2 and any price below 100 as ￥0.
		int price = list.get(position).getItemPrice();// 价格
		// 获得真实价值
		int price_value = price / 100;
		// 获得真实收入
		int income = (int) (price * list.get(position).getIncomeRatio());
		tv_text_02.setText("价格:" + price + "星币");
		tv_text_03.setText("价值:￥" + price_value);
		Log.v("imgurl", list.get(position).getMGiftIcon());
		bitmapUtils.display(imgView, list.get(position).getMGiftIcon());
		return convertView;
	}
}
