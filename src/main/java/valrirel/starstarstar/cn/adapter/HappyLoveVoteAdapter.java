/*
 * Shows a vote ranking in which each row has a rank, a nickname, a vote count and an avatar;
 * tapping a row opens YourPersonalActivity for that user. It uses the happy_love_item layout,
 * which the praise and gift adapters also use. It puts that layout into vote mode by hiding
 * im_rank_zan and showing im_rank_piao. The list from the constructor backs every adapter method,
 * and clear empties that same list before notifying the list view. Recycled row views are reused,
 * and getView rebinds the rank, the texts, the image and the click listener for each position.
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

public class HappyLoveVoteAdapter extends BaseAdapter {
        private Context mContext;
        private List<HappyLoveRun.HappyLoveBean.Body.HappyLove> mVoteList;
        private com.lidroid.xutils.BitmapUtils bitmap;

        /**
         * Stores the caller's list by reference, so clear empties the owner's list too, and
         * creates the image loader getView uses.
         */
        public HappyLoveVoteAdapter(Context mContext,
                                    List<HappyLoveRun.HappyLoveBean.Body.HappyLove> mlist) {
            mVoteList= mlist;
            this.mContext = mContext;
            bitmap = new com.lidroid.xutils.BitmapUtils(mContext);
        }
    /**
     * The list is emptied in place, then notifyDataSetChanged makes the list view re-read
     * getCount, which is now 0, and drop all rows.
     */
    public void clear() {
        mVoteList.clear();
        notifyDataSetChanged();
    }
        @Override
        public int getCount() {
            return mVoteList.size();
        }

        @Override
        public Object getItem(int position) {
            return mVoteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, not a value from the vote entry.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            if(convertView == null)
            {
                convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.happy_love_item, null);
            }

            // Final so the click listener can capture the entry bound to this row.
            final HappyLoveRun.HappyLoveBean.Body.HappyLove praise= mVoteList.get(position);
            TextView happy_item_text= (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_nick);
            TextView happy_love_praise = (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_praise);
            ImageView happy_love_image = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_image);
            ImageView im_rank_zan= (ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_zan);
            ImageView im_rank_piao = (ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_piao);
            ImageView im_rank_gift=(ImageView) Tools.AppViewHolder.get(convertView, R.id.im_rank_gift);
            ImageView happy_love_pers = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_pers);
            TextView happy_item_tvnum=(TextView)Tools.AppViewHolder.get(convertView,R.id.happy_item_tvnum);
            // Rank is position + 1. Ranks 1 to 5 (positions 0 to 4) show happy_love_pers; later
            // ranks hide it with INVISIBLE, which keeps its space. Both states are set because a
            // recycled view may come from a top-five row.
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
            // GONE removes im_rank_zan and its space; the visible im_rank_piao marks the number as
            // a vote count.
            im_rank_zan.setVisibility(View.GONE);
            im_rank_piao.setVisibility(View.VISIBLE);
            happy_item_text.setText(praise.getNick_name());
            // The count column shows getVote where the praise adapter shows getPraise and the gift
            // adapter shows getGiftsum.
            happy_love_praise.setText(praise.getVote());
            bitmap.display(happy_love_image,praise.getUser_img());
            // The listener captures the final entry, so a recycled view opens the user it now
            // shows. The id goes as the string extra "uid".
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
