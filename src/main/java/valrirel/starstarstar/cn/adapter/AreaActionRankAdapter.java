/*
 * Binds ranking entries to fragment_area_03 rows. Each row shows a rank number on a badge chosen
 * by place, the user's nickname, ktv name and praise value, and an avatar loaded into a
 * CircleImageView. Tapping a row opens YourPersonalActivity with the entry's user id as the "uid"
 * extra.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.AreaRankRun;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class AreaActionRankAdapter extends BaseAdapter{
    private List<AreaRankRun.AreaRankBean.Body.HappyDreamList> list;
    private Context mContext;
    private BitmapUtils bitmap;

    public AreaActionRankAdapter(Context context, List<AreaRankRun.AreaRankBean.Body.HappyDreamList> list) {
        this.list = list;
        this.mContext=context;
        this.bitmap=new BitmapUtils(context);
    }
    public AreaActionRankAdapter(Context context) {
        this.mContext=context;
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
        // Positions double as ids, so an id belongs to a place in the ranking, not to a user.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if(v==null){
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_area_03, null);
        }
        final AreaRankRun.AreaRankBean.Body.HappyDreamList rank = list.get(position);
        TextView name=(TextView)Tools.AppViewHolder.get(v,R.id.area_rank_nickName);
        TextView ktv=(TextView)Tools.AppViewHolder.get(v, R.id.area_rank_ktv);
        TextView zan=(TextView)Tools.AppViewHolder.get(v, R.id.area_rank_zan);
        TextView pic=(TextView)Tools.AppViewHolder.get(v,R.id.area_rank_pic);
        CircleImageView icon=(CircleImageView)Tools.AppViewHolder.get(v,R.id.area_rank_icon);
        // Ranks are 1-based, so position 0 is rank 1. For position 4, data is 5 and the else
        // branch sets the text to " 5".
        int data=position+1;
        if (data<position){
            pic.setText(" 0"+data);
        }else{
            pic.setText(" "+data);
        }
        // Ranks 1, 2 and 3 each get their own drawable, and every later rank shares area_rank_3.
        // Setting a background on every bind matters because a recycled row would otherwise keep
        // the badge of the rank it showed before.
        if(data ==1){
            pic.setBackgroundResource(R.drawable.area_rank_red);
        }else if (data==2){
            pic.setBackgroundResource(R.drawable.area_rank_1);
        }else if (data==3){
            pic.setBackgroundResource(R.drawable.area_rank_2);
        }else{
            pic.setBackgroundResource(R.drawable.area_rank_3);
        }
        name.setText(rank.getNick_name());
        ktv.setText(rank.getKtv_name());
        zan.setText(rank.getPraise());
        bitmap.display(icon,rank.getUser_img());
        // The listener is set again on each bind, so a recycled row opens the profile of the user
        // it now shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt=new Intent(mContext,YourPersonalActivity.class);
                inetnt.putExtra("uid",rank.getUser_id());
                mContext.startActivity(inetnt);

            }
        });
        return v;
    }

}
