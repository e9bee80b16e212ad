/*
 * Lists songs with a cover thumbnail, song name, nickname, user avatar and three counters for
 * praise, votes and gifts; tapping a row opens YourPersonalActivity for the song's user. The list
 * passed to the constructor backs every adapter method, and clear empties that same list and
 * refreshes the view. The BitmapUtils from the constructor loads both images for each row. Rows
 * reuse recycled happy_new_action_item3 views and are rebound in full on every getView call.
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

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HappyLoveMusicRun;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class HappyLoveListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic> list;
    private BitmapUtils bitmap;
    /**
     * Keeps the caller's list reference rather than a copy, so clear and outside changes act on
     * one list.
     */
    public HappyLoveListAdapter(Context mContext,
                              List<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic> list) {
        this.list = list;
        this.mContext = mContext;
        bitmap = new BitmapUtils(mContext);
    }
    /**
     * The list is emptied in place, then notifyDataSetChanged makes the list view re-query
     * getCount (now 0) and remove every row.
     */
    public void clear() {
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
        // The id is the row position, so it does not follow a song if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(
                    R.layout.happy_new_action_item3, null);
        }
        final HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic music=list.get(position);
        ImageView loveIcon = (ImageView) Tools.AppViewHolder.get(convertView,
                R.id.iv_happy_love_icon);
        CircleImageView userIcon=(CircleImageView)Tools.AppViewHolder.get(convertView,R.id.circle_happy_user_icon);
        TextView loveName = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_love_name);
        TextView loveNick=(TextView)Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_nick_name);
        TextView tv_happy_zan = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_zan);
        TextView tv_happy_piao=(TextView)Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_piao);
        TextView tv_happy_gift = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_gift);
        // All three counters, both texts and both images are set on every bind, so a recycled row
        // shows only the current song's data.
        tv_happy_zan.setText(music.getPraise());
        tv_happy_piao.setText(music.getVote());
        tv_happy_gift.setText(music.getGiftsum());
        loveName.setText(music.getSong_name());
        loveNick.setText(music.getNick_name());
        // The cover and the avatar load from two separate URLs on the same entry.
        bitmap.display(loveIcon, music.getThumb());
        bitmap.display(userIcon,music.getUser_img());
        // The tap opens the profile of the user who posted the song, identified by getUser_id and
        // passed as the string extra "uid".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, YourPersonalActivity.class);
                intent.putExtra("uid",""+music.getUser_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
