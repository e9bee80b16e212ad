/*
 * Lists Fuhuo entries with a one-based number, an avatar, the nickname and the vote count. The
 * BitmapUtils instance comes from the caller, so image loading is shared with it. The context must
 * implement ChatShowFace. Tapping the support view calls back with code 3, the entry id and the
 * row position.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.Fuhuo;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class HaixuanFuhuoAdapter2 extends BaseAdapter {
	private Context context;
	private ArrayList<Fuhuo> list;
	private ChatShowFace callback;
	private LayoutInflater inflater;	
	private BitmapUtils bitmapUtil;
	public HaixuanFuhuoAdapter2(Context context, ArrayList<Fuhuo> llist,BitmapUtils bitmapUtil) {
		super();
		this.context = context;
		// The constructor throws ClassCastException if the context does not implement
		// ChatShowFace.
		callback = (ChatShowFace) context;
		list = llist;
		// LayoutInflater.from is static, so calling it through the still-null field is legal. It
		// just returns the context's inflater.
		inflater= inflater.from(context);
		this.bitmapUtil = bitmapUtil; 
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
			convertView = inflater.inflate(R.layout.item_haixuan_fuhuo, null);		
		}
		
		TextView tv_num = Tools.AppViewHolder
				.get(convertView, R.id.tv_num);	
		
		CircleImageView img = Tools.AppViewHolder
				.get(convertView, R.id.img);
		
		TextView tv_name = Tools.AppViewHolder
				.get(convertView, R.id.tv_name);
		
		TextView tv_people = Tools.AppViewHolder
				.get(convertView, R.id.tv_people);

		TextView support = Tools.AppViewHolder
				.get(convertView, R.id.support);
		
		// The listener is replaced on every bind, so a recycled row reports its current position
		// rather than the one it was created for.
		support.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.callBackMainAct(3 , list.get(position).getId(), position);
			}
		});
		
		// The number shown is the position plus one, so the first row reads "1".
		String posStr = String.valueOf(position+1);
		tv_num.setText(posStr);
		bitmapUtil.display(img, list.get(position).getUser_img());
		tv_name.setText(list.get(position).getNick_name());
		tv_people.setText(list.get(position).getVote_number());
		return convertView;
	}
}
