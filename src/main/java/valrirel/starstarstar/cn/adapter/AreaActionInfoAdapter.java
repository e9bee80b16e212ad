/*
 * Binds area entries to fragment_area_02 rows. Each row shows song name, nickname, ktv name,
 * praise and vote values, with a thumbnail loaded through BitmapUtils. Tapping a row opens
 * ClickReRoomActNew for that entry, passing its id as the "videoId" extra.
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

import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AreaInfoRun;
import valrirel.starstarstar.cn.utils.Tools;

public class AreaActionInfoAdapter extends BaseAdapter{
    private List<AreaInfoRun.AreaInfoBean.Body.AreaInfo> list;
    private Context mContext;
    private BitmapUtils bitmap;

    /**
     * Keeps a reference to the given list, so changes the caller makes to it appear once
     * notifyDataSetChanged is called.
     */
    public AreaActionInfoAdapter(Context context, List<AreaInfoRun.AreaInfoBean.Body.AreaInfo> list) {
        this.list = list;
        this.mContext=context;
        this.bitmap=new BitmapUtils(context);
    }
    public AreaActionInfoAdapter(Context context) {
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
        // Ids are list positions, not entry ids, so they shift when entries move.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Only a null convertView is inflated; otherwise the recycled row is refilled below.
        if(v==null){
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_area_02, null);
        }
        // area is final so the click listener below can capture it.
        final AreaInfoRun.AreaInfoBean.Body.AreaInfo area = list.get(position);
        TextView music=(TextView)Tools.AppViewHolder.get(v, R.id.area_info_musicName);
        TextView content=(TextView)Tools.AppViewHolder.get(v, R.id.area_info_content);
        TextView ktv=(TextView)Tools.AppViewHolder.get(v, R.id.area_info_ktv);
        TextView zan=(TextView)Tools.AppViewHolder.get(v, R.id.area_info_zan);
        TextView love=(TextView)Tools.AppViewHolder.get(v, R.id.area_info_love);
        ImageView image=(ImageView)Tools.AppViewHolder.get(v,R.id.imageView2);
        music.setText(area.getSong_name());
        content.setText(area.getNick_name());
        ktv.setText(area.getKtv_name());
        zan.setText(area.getPraise());
        love.setText(area.getVote());
        bitmap.display(image,area.getThumb());
        // The whole row is the click target. Setting a new listener on every bind keeps a recycled
        // row pointing at its current entry.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClickReRoomActNew.class);
                intent.putExtra("videoId",area.getId());
                mContext.startActivity(intent);

            }
        });

        return v;
    }

}
