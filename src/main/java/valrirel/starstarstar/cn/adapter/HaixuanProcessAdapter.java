/*
 * Draws a vertical progress timeline from HaixuanProcess items. In each row, a connector before
 * the circle, a connector after it, and the circle image are set from three integer states. The
 * row at selIndex gets red text and every other row gets gray. setSelIndex only stores the index,
 * so a redraw such as notifyDataSetChanged is needed before the highlight moves.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.HaixuanProcess;
import valrirel.starstarstar.cn.valrirel.R;

public class HaixuanProcessAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Row positions start at 0, so -1 leaves every row gray until setSelIndex is called.
	 */
	private int selIndex = -1;
	private ArrayList<HaixuanProcess> list;
	private LayoutInflater inflater;
	
	public HaixuanProcessAdapter(Context context,ArrayList<HaixuanProcess> list) {
		super();
		this.context = context;
		this.list = list;
		inflater= inflater.from(context);
	}
	
	public void setSelIndex(int index) {
		selIndex = index;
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
		// Views are looked up with findViewById on every bind, because no holder is kept in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_haixuan_process, null);		
		}
		
		View view_pre = (View) convertView
				.findViewById(R.id.view_pre);	
		
		View view_post = (View) convertView
				.findViewById(R.id.view_post);	
		ImageView im_process = (ImageView)convertView
				.findViewById(R.id.im_process);	
		TextView tv_process = (TextView)convertView
				.findViewById(R.id.tv_process);	
	
		int preState = list.get(position).getPreState();
		int postState = list.get(position).getPostState();
		int circleState = list.get(position).getCirlceState();
		
	

		// For a connector, state 0 hides it as INVISIBLE, keeping its space so the circles stay
		// aligned. State 1 colors it red, and any other value colors it gray.
		if(preState == 0)
		{
			view_pre.setVisibility(View.INVISIBLE);
		}
		else if(1 == preState)
		{
			view_pre.setBackgroundResource(R.color.red_e);
			view_pre.setVisibility(View.VISIBLE);
		}
		else
		{
			view_pre.setBackgroundResource(R.color.gray_e);
			view_pre.setVisibility(View.VISIBLE);
		}
		if(postState == 0)
		{
			view_post.setVisibility(View.INVISIBLE);
		}
		else if(1 == postState)
		{
			view_post.setBackgroundResource(R.color.red_e);
			view_post.setVisibility(View.VISIBLE);
		}
		else
		{
			view_post.setBackgroundResource(R.color.gray_e);
			view_post.setVisibility(View.VISIBLE);
		}
		// State 0 shows circle_haixuan_03, state 1 shows circle_haixuan_02, and any other value
		// shows circle_haixuan_01.
		if(circleState == 0)
		{
			im_process.setImageResource(R.drawable.circle_haixuan_03);
		}
		else if(circleState == 1)
		{
			im_process.setImageResource(R.drawable.circle_haixuan_02);
		}
		else
		{
			im_process.setImageResource(R.drawable.circle_haixuan_01);
		}
		
	
		// Both branches set the color, so a recycled row never keeps a highlight from its previous
		// position.
		if (position == selIndex) {
			
			tv_process.setTextColor(context.getResources().getColor(R.color.red_e));
		} else {
			tv_process.setTextColor(context.getResources().getColor(R.color.gray_e));
		}
		
		
		tv_process.setText(list.get(position).getContent());
		
	
		return convertView;
	}
}
