/*
 * Renders a user leaderboard in which each row has a photo, nickname, score and action button
 * whose icon and score depend on the type chosen at construction: 0 for praise, 1 for video score,
 * 2 for votes. The first three rows show medal images and later rows show their 1-based rank as
 * text. Tapping the button in praise or vote mode passes the user id, that row's score TextView,
 * the action name, the current count and the position to RankInfoAct, which must be the adapter's
 * Context. addZan writes an updated count back into an item.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RankInfoAct;
import valrirel.starstarstar.cn.protocol.RankInfoListRun.RankInfoListBean.Body.DataList;

public class RankinfoListAdapter extends MyImgAdapterBaseAbs<DataList> {
    private Context context;
    private TextView tv_number;
    /**
     * Values other than 0, 1 or 2 leave the button and score as the recycled view last had them.
     */
    private int type;

    public RankinfoListAdapter(Context context, List<DataList> list, int type) {
        super();
        replaceListRef(list);
        this.context = context;
        this.type = type;
    }

    public class Holder {
        public ImageView iv, iv_photo;
        public TextView tv_name, tv_piao, tv_number;
        private ImageView btn_zan;
    }

    public void addZan(String Piao, int position, String type) {
        // Any string other than "praise" updates the vote count; type must not be null, since
        // equals is called on it.
        if (type.equals("praise"))
            getItem(position).setPraise(Piao);
        else
            getItem(position).setVote(Piao);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public DataList getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rankinfolist, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_rankinfo_iv);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.item_rankinfo_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_rankinfo_name);
            holder.tv_piao = (TextView) convertView.findViewById(R.id.item_rankinfo_piao);
            holder.tv_number = (TextView) convertView.findViewById(R.id.item_rankinfo_number);
            holder.btn_zan = (ImageView) convertView.findViewById(R.id.item_rankinfo_btn);
            // The score TextView is stored in the button's tag so the click handler can reach the
            // tapped row's TextView via v.getTag().
            holder.btn_zan.setTag(holder.tv_piao);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final DataList data = getItem(position);
        getAsyncBitMap(holder.iv_photo, data.getUser_img());
        // Positions 0 to 2 get medal images and hide the number; from position 3 on the number
        // shows position + 1, so position 3 shows "4". Both branches set visibility, which
        // recycled views need.
        if (position < 3) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv_number.setVisibility(View.GONE);
            if (position == 0) {
                holder.iv.setImageResource(R.drawable.rankinfo_one);
            } else if (position == 1) {
                holder.iv.setImageResource(R.drawable.rankinfo_two);
            } else if (position == 2) {
                holder.iv.setImageResource(R.drawable.rankinfo_three);
            }
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText((position + 1) + "");
        }
        holder.tv_name.setText(data.getNick_name());
        if (type == 0) {
            holder.btn_zan.setVisibility(View.VISIBLE);
            holder.btn_zan.setImageResource(R.drawable.rankinfo_zan);
            holder.tv_piao.setText(data.getPraise());
        } else if (type == 1) {
            holder.btn_zan.setVisibility(View.VISIBLE);
            holder.btn_zan.setImageResource(R.drawable.rankinfo_sha);
            holder.tv_piao.setText(data.getVideo_score());
        } else if (type == 2) {
            holder.btn_zan.setVisibility(View.VISIBLE);
            holder.btn_zan.setImageResource(R.drawable.rankinfo_piao);
            holder.tv_piao.setText(data.getVote());
        }
        // A new listener per bind captures this row's data and position, replacing the one left
        // from the view's previous row.
        holder.btn_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 shows a video score but has no click action; the cast throws
                // ClassCastException if the Context is not a RankInfoAct.
                if (type == 0) {
                    ((RankInfoAct) context).getZanData(data.getUser_id(), (TextView) v.getTag(), "praise", data.getPraise(), position);
                } else if (type == 2) {
                    ((RankInfoAct) context).getZanData(data.getUser_id(), (TextView) v.getTag(), "vote", data.getVote(), position);
                }
            }
        });
        return convertView;
    }
}
