/*
 * Lists replay events as rows showing the title, creation time, a shortened intro and an icon, and
 * opens the event's URL in WebAct on tap. The share details (title, intro, image) are packed into
 * a WeiXinShareBean and passed along with the URL.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.WeiXinShareBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.utils.Tools;

public class HomeReplayEventAdapter  extends BaseAdapter{
	private List<ReplayEvent> list;
	private Context mContext;
	private BitmapUtils bitmapUtils; 
	/**
	 * The list is stored by reference, so rows reflect later changes to the caller's list once the
	 * view is refreshed.
	 */
	public HomeReplayEventAdapter(Context mContext,List<ReplayEvent> event){
		this.list = event;
		this.mContext = mContext;
		bitmapUtils = new BitmapUtils(mContext);
	}
	/**
	 * Sets only the context; getCount and getView read list and bitmapUtils, which only the
	 * two-argument constructor assigns.
	 */
	public HomeReplayEventAdapter(Context mContext){
		this.mContext = mContext;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null ){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_home_item_1, null);
		}
		TextView bodyTitle = Tools.AppViewHolder.get(convertView,R.id.tab_home_group1_title);
		TextView bodyTime = Tools.AppViewHolder.get(convertView,R.id.tab_home_group1_time);
		TextView bodyContent = Tools.AppViewHolder.get(convertView,R.id.tab_home_group1_content);
		ImageView bodyIcon = Tools.AppViewHolder.get(convertView,R.id.tab_home_group1_icon);
		// The icon loads asynchronously while the texts below are set at once.
		bitmapUtils.display(bodyIcon, list.get(position).getImg());
		bodyTitle.setText(list.get(position).getTitle());
		bodyTime.setText(list.get(position).getCreate_at());
		bodyContent.setText(Tools.getStr26(list.get(position).getIntro()));
		// A listener is set on every bind with the final position, so a recycled row opens the
		// event it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inetnt = new Intent(mContext, WebAct.class);
				// Extra "key" is the integer 14 and is sent to WebAct together with "bean" and
				// "url". WeiXinShareBean must be Serializable or Parcelable for an Intent extra to
				// accept it.
				inetnt.putExtra("key", 14);
				WeiXinShareBean bean = new WeiXinShareBean(list.get(position).getTitle(),list.get(position).getIntro(),list.get(position).getImg());
				inetnt.putExtra("bean", bean);
				inetnt.putExtra("url", list.get(position).getUrl());
				mContext.startActivity(inetnt);
			}
		});
		return convertView;
	}

}
