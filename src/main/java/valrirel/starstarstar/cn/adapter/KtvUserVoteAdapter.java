/*
 * Adapts a list of KTV vote records into ranked rows that show each voter's nickname, avatar,
 * praise count, score and vote count. The list given to the constructor is held by reference.
 * addData and clear change it in place, and getView reads it by position. The rank shown is taken
 * from the row index, and rows are recycled through a Holder stored as the view tag.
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

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvRankRun;

public class KtvUserVoteAdapter extends BaseAdapter {
	private List<KtvRankRun.KtvRankResultBean.Body.Vote> list;
	private Context mContext;
	private BitmapUtils bitmap;
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes made through addData or
	 * clear act on that same list object.
	 */
	public KtvUserVoteAdapter(List<KtvRankRun.KtvRankResultBean.Body.Vote> list, Context mContext) {

		this.list = list;
		this.mContext = mContext;
		this.bitmap = new BitmapUtils(mContext);
	}
	/**
	 * Appends without calling notifyDataSetChanged, so the new rows appear only after a later
	 * notify. clear, by contrast, notifies at once.
	 */
	public void addData(List<KtvRankRun.KtvRankResultBean.Body.Vote> newlist){
		
		list.addAll(newlist);
		
	}
	public void clear(){
		
		list.clear();
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
	// A recycled row already carries its Holder in the tag, so findViewById runs only when a row
	// is first inflated.
	Holder hoder;
		if(convertView==null){
			
			hoder =new Holder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.ktv_ditail_rank_item, null);
			hoder.tv_user_name=(TextView) convertView.findViewById(R.id.tv_name_value);
			hoder.im_logo=(ImageView) convertView.findViewById(R.id.im_icon);
			hoder.tv_ktv_detail_zan=(TextView) convertView.findViewById(R.id.tv_ktv_detail_zan);
			hoder.tv_ktv_detail_power=(TextView) convertView.findViewById(R.id.tv_ktv_detail_power);
			hoder.tv_ktv_detail_vote=(TextView) convertView.findViewById(R.id.tv_ktv_detail_vote);
			hoder.tv_rank_num=(TextView) convertView.findViewById(R.id.tv_rank_num);
			convertView.setTag(hoder);
		}else{
			hoder=(Holder) convertView.getTag();
		}
		KtvRankRun.KtvRankResultBean.Body.Vote praise=(KtvRankRun.KtvRankResultBean.Body.Vote) getItem(position);
		hoder.tv_ktv_detail_zan.setText(praise.getPraise_num());
		hoder.tv_ktv_detail_power.setText(praise.getScore());
		hoder.tv_ktv_detail_vote.setText(praise.getVote_num());
		hoder.tv_user_name.setText(praise.getNick_name());
		// Sets the placeholder image that the avatar view shows until the picture at getUser_img
		// has been loaded.
		bitmap.configDefaultLoadingImage(R.drawable.person_background);
		bitmap.display(hoder.im_logo, praise.getUser_img());

		// The rank is one-based: position 0 is shown as 1 and position 9 as 10.
		int n=position+1;
		if (n<position) {
			hoder.tv_rank_num.setText("0"+n);
		}else{
			hoder.tv_rank_num.setText(n+"");
		}
		Log.v("@@@@@@@@@@@@@@@@@@@@!", position+"");
		return convertView;
	}
	/**
	 * Caches the six child views of one row so that binding a recycled row only sets their
	 * contents.
	 */
	class Holder{
		
		public TextView tv_user_name;
		public TextView tv_ktv_detail_zan;
		public TextView tv_ktv_detail_power;
		public TextView tv_ktv_detail_vote;
		public TextView tv_rank_num;
		public ImageView im_logo;
	}
}
