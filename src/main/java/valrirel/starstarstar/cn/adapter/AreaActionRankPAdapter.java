/*
 * Fills a ranking list from AreaRankRun HappyDreamList entries. Each row shows a one-based rank
 * badge, nickname, KTV name, vote count and an avatar loaded with xUtils BitmapUtils. Tapping a
 * row opens YourPersonalActivity for that user. Row views are inflated once and then reused, and
 * their child views are looked up through Tools.AppViewHolder.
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

public class AreaActionRankPAdapter extends BaseAdapter {


    /**
     * The rows to show. getCount, getItem and getView all read this list directly, so it must be
     * assigned before the adapter is attached to a list view.
     */
    private List<AreaRankRun.AreaRankBean.Body.HappyDreamList> list;
    private Context mContext;
    private BitmapUtils bitmap;

    public AreaActionRankPAdapter(Context context,List<AreaRankRun.AreaRankBean.Body.HappyDreamList> list) {
        this.list=list;
        this.mContext = context;
        // Used by getView to load each avatar URL into its CircleImageView asynchronously.
        bitmap =new BitmapUtils(mContext);
    }
    public AreaActionRankPAdapter(Context context) {
        this.mContext = context;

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
        // Ids are plain positions, so an id names a slot in the list and not a particular user.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.fragment_area_04, null);
        }
        final AreaRankRun.AreaRankBean.Body.HappyDreamList  rank =list.get(position);
        TextView nickName = Tools.AppViewHolder.get(convertView, R.id.area_rank_nickName);
        TextView nickKtv = Tools.AppViewHolder.get(convertView, R.id.area_rank_ktv);
        TextView nickZan = Tools.AppViewHolder.get(convertView, R.id.area_rank_zan);
        TextView pic = Tools.AppViewHolder.get(convertView, R.id.area_rank_pic);
        CircleImageView icon = Tools.AppViewHolder.get(convertView, R.id.area_rank_icon);

        // Ranks are one-based: position 0 is shown as rank 1 and position 9 as rank 10.
        int num=position+1;
        if (num< position){
            pic.setText(" 0"+num);
        }else{
            pic.setText(" "+num);
        }
        // Only ranks 1, 2 and 3 get a badge background here; this method sets no background for
        // later ranks.
        if (num == 1){
            pic.setBackgroundResource(R.drawable.area_rank_red);
        }else if (num == 2){
            pic.setBackgroundResource(R.drawable.area_rank_1);
        }else  if (num == 3){
            pic.setBackgroundResource(R.drawable.area_rank_2);
        }
        nickName.setText(rank.getNick_name());
        nickKtv.setText(rank.getKtv_name());
        nickZan.setText(rank.getVote());
        bitmap.display(icon,rank.getUser_img());
        // A new listener is attached on every bind and captures this row's bean, so a recycled row
        // always opens the user it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, YourPersonalActivity.class);
                // The profile screen receives the user id under the "uid" extra.
                intent.putExtra("uid",rank.getUser_id());

                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
