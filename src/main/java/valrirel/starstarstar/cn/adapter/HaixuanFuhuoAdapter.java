/*
 * Shows a ranked list of Fuhuo entries. The context must implement ChatShowFace, because the
 * constructor casts it. An entry with a null id is shown as a placeholder row: a fixed icon, no
 * avatar, and hidden name, votes and button. Other entries get a rank badge for the first four
 * positions, the nickname, the vote number and an avatar loaded through xUtils BitmapUtils.
 * Tapping the avatar opens YourPersonalActivity with the entry id as "uid". The button reports
 * code 4, the id and the position to the callback.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.Fuhuo;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class HaixuanFuhuoAdapter extends BaseAdapter {

	
	private LinearLayout.LayoutParams params_4_3;
	private BitmapUtils bitmap;
	private List<Fuhuo> list;
	private ChatShowFace callback;
	private Context mContext;

	public HaixuanFuhuoAdapter(Context context, List<Fuhuo> list) {
		super();
		this.list = list;
		mContext = context;
		bitmap = new BitmapUtils(context);
		// If the context does not implement ChatShowFace, this cast throws ClassCastException when
		// the adapter is built.
		callback =  (ChatShowFace)context;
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
		if (convertView == null) {
			// No holder class is used here. Views are fetched from the row through
			// Tools.AppViewHolder.get on every bind.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_home_item_2, null);
		}
		CircleImageView nav_pic1 = Tools.AppViewHolder.get(convertView, R.id.nav_pic1);
		TextView tv_homeiten_00 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_00);
		TextView tv_homeiten_02 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_02);
		TextView tv_homeiten_03 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_03);
		Button bt_homeiten_01 = Tools.AppViewHolder.get(convertView, R.id.bt_homeiten_01);
		
		// A new listener is set on each bind, so a recycled row's button always reports the
		// position it currently shows.
		bt_homeiten_01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.callBackMainAct(4 , list.get(position).getId(), position);
			}
		});
		// A null id marks a placeholder row.
		if(list.get(position).getId() == null)
		{
				// The avatar image and its click listener are cleared because a recycled row may
				// still carry those of a real entry.
				tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_icon);
				nav_pic1.setImageDrawable(null);
				nav_pic1.setOnClickListener(null);
                
		    	tv_homeiten_02.setVisibility(View.GONE);
		    	tv_homeiten_03.setVisibility(View.GONE);
		    	bt_homeiten_01.setVisibility(View.GONE);
		}
		else
		{
			// Ranks are one-based. Position 0 maps to case 1 and gets the num1 badge, up to
			// position 3 with num4. Position 4 and later fall to the default, where resource 0
			// removes any badge left on a recycled row.
			switch (position + 1)
		    {
		    case 1:tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num1);
		           break;
		    case 2:tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num2);
		           break;
		    case 3:
		    	tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num3);
		           break;
            case 4:
		    	tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num4);
		           break;
		    default:
		    	tv_homeiten_00.setBackgroundResource(0);
		           break;
		    		  
		    }
			// These views are shown again explicitly, because the placeholder branch may have
			// hidden them on this recycled row.
			tv_homeiten_00.setVisibility(View.VISIBLE);
			tv_homeiten_02.setVisibility(View.VISIBLE);
			tv_homeiten_03.setVisibility(View.VISIBLE);
			bt_homeiten_01.setVisibility(View.VISIBLE);
		
		
	  tv_homeiten_02.setText(list.get(position).getNick_name());
	  tv_homeiten_03.setText(list.get(position).getVote_number());

	  bitmap.display(nav_pic1, list.get(position).getUser_img());
		if(list.get(position).getId() != null)
		{
		// Opens the entry's personal page, passing its id under the "uid" extra.
		nav_pic1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, YourPersonalActivity.class);
			
				intent.putExtra("uid", list.get(position).getId());
				mContext.startActivity(intent);
			}
		});
		}
		
		}
		return convertView;
	}

}
