/*
 * Shows a gift ranking in which each row has a rank, a nickname, a gift total and an avatar;
 * tapping a row opens YourPersonalActivity for that user. It uses the happy_love_item layout,
 * which the praise and vote adapters also use. It puts that layout into gift mode by hiding
 * im_rank_zan and showing im_rank_gift. clear empties the caller's own list and then notifies the
 * list view.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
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
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HappyLoveRun;
import valrirel.starstarstar.cn.utils.Tools;

public class HappyLoveGiftAdapter extends BaseAdapter{
    private Context mContext;
    private List<HappyLoveRun.HappyLoveBean.Body.HappyLove> mGiftList;
    private BitmapUtils bitmap;

    public HappyLoveGiftAdapter(Context mContext,
                                List<HappyLoveRun.HappyLoveBean.Body.HappyLove> mlist) {
        mGiftList= mlist;
        this.mContext = mContext;
        bitmap = new BitmapUtils(mContext);
    }
    /**
     * The list is cleared in place, so the caller's list is emptied too. notifyDataSetChanged then
     * makes the list view ask getCount again and draw no rows.
     */
    public void clear() {
        mGiftList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mGiftList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything taken from the gift entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.happy_love_item, null);
        }

        final HappyLoveRun.HappyLoveBean.Body.HappyLove praise= mGiftList.get(position);
        TextView happy_item_text= (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_nick);
        TextView happy_love_praise = (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_praise);
        ImageView happy_love_image = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_image);
        ImageView im_rank_zan= (ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_zan);
        ImageView im_rank_piao = (ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_piao);
        ImageView im_rank_gift=(ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_gift);
        ImageView happy_love_pers = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_pers);
        TextView happy_item_tvnum=(TextView)Tools.AppViewHolder.get(convertView,R.id.happy_item_tvnum);
        // Rank is position + 1. Ranks 1 to 5 (positions 0 to 4) show happy_love_pers, and later
        // ranks hide it with INVISIBLE, which keeps its space so rows stay aligned. Visibility is
        // set in both cases because a recycled view may carry an earlier row's state.
        int num=position+1;
        if(num<position) {
            happy_item_tvnum.setText("0" + num);
        }else {
            if(num<=5) {
                // Logs the zero-based position of each top-five row under the tag "position".
                Log.v("position", "" + position);
                happy_love_pers.setVisibility(View.VISIBLE);
            } else {
                happy_love_pers.setVisibility(View.INVISIBLE);
            }
            happy_item_tvnum.setText("" + num);
        }
        // GONE removes the im_rank_zan icon and its space; the visible im_rank_gift marks the
        // number as a gift total.
        im_rank_zan.setVisibility(View.GONE);
        im_rank_gift.setVisibility(View.VISIBLE);
        happy_item_text.setText(praise.getNick_name());
        // The count column shows getGiftsum where HappyLovePraiseAdapter puts the praise value in
        // the same layout.
        happy_love_praise.setText(praise.getGiftsum());
        bitmap.display(happy_love_image,praise.getUser_img());
        // The listener captures the final entry, so a tap opens the user of the row now shown. The
        // id is sent as the string extra "uid".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, YourPersonalActivity.class);
                intent.putExtra("uid",""+praise.getUser_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

}
