/*
 * Shows the caller's ArrayList of query video entries in query_video_item rows, using a ViewHolder
 * kept in each row's tag. Each bind logs and shows the song name, nickname, praise and vote
 * values. It then loads the image through an xUtils BitmapUtils made once per adapter. clear
 * notifies the view itself, while addData leaves notifyDataSetChanged to the caller.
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

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.QueryVideoRun.QueryVideoResultBean.Body;

/**
 * 查询视频布局适配器
 */
public class QueryVideoAdapter extends BaseAdapter {

    /**
     * Child views looked up once per inflated row and stored in its tag.
     */
    class Holder {
        public ImageView item_img;
        public TextView song_name;
        public TextView nick_name;
        public TextView tv_zan;
        public TextView tv_piao;
        public TextView tv_sha;
    }

    private Context mContext;
    private BitmapUtils bitmap;
    /**
     * The caller's list, kept by reference, so addData and clear change it too.
     */
    private ArrayList<Body.QueryVideoEntity> list;

    public QueryVideoAdapter(ArrayList<Body.QueryVideoEntity> list, Context con) {
        this.list = list;
        mContext = con;
        // A single BitmapUtils, built from the constructor's context, serves every row this
        // adapter loads.
        bitmap = new BitmapUtils(con);
    }


    /**
     * Appends without notifying the view; the caller must call notifyDataSetChanged.
     */
    public void addData(ArrayList<Body.QueryVideoEntity> moreDatas) {
        list.addAll(moreDatas);
    }

    /**
     * Empties the shared list and notifies, so the view redraws with a count of 0.
     */
    public void clear() {
        this.list.clear();
        this.notifyDataSetChanged();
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
        // The id is the position, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_video_item, null);
            holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.song_name = (TextView) convertView.findViewById(R.id.item_song_name);
            holder.nick_name = (TextView) convertView.findViewById(R.id.item_nick_name);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_text_zan);
            holder.tv_piao = (TextView) convertView.findViewById(R.id.tv_text_piao);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem returns Object, so it is cast back to the entity type.
        Body.QueryVideoEntity videoItem = (Body.QueryVideoEntity) getItem(position);
        // Logs praise, nickname and song name at verbose level on every bind.
        Log.v("BBBBBBBBBBBBBBB", "" + videoItem.getPraise());
        Log.v("AAAAAAAAAAAAAAAAAAAAA", "" + videoItem.getNick_name());
        Log.v("AAAAAAAAAAAAAAAAAAAAA", "" + videoItem.getSong_name());
        holder.song_name.setText(videoItem.getSong_name());
        holder.nick_name.setText(videoItem.getNick_name());
        holder.tv_zan.setText(videoItem.getPraise());
        holder.tv_piao.setText(videoItem.getVote());
        // The placeholder is set before every display, so a recycled row shows person_background
        // while its new image loads.
        bitmap.configDefaultLoadingImage(R.drawable.person_background);
        // Reads the image URL straight from the list; this is the same entry as videoItem.
        bitmap.display(holder.item_img, list.get(position).getImg());
        return convertView;
    }
}
