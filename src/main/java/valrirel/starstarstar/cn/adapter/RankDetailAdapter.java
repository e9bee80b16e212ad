/*
 * Binds one row per RankKTVBean of the caller's list into contest_rank_detail_item. Recycled rows
 * are reused through a Holder kept in the row's tag, so the five child views are looked up only
 * once per inflated row. The rank shown is the list position plus one, so the list must already be
 * in rank order. mType is fixed at construction and only decides the icon beside the count.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import valrirel.starstarstar.cn.protocol.RankKTVBean;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * User ranking rows (rank, avatar, nick name, count) over the caller's list. type: 1 vote, 2
 * praise, 3 team strength; it picks the icon next to the count.
 */
public class RankDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<RankKTVBean> mList;
    private int mType;

    public RankDetailAdapter(Context context, List<RankKTVBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means a new row, so it is inflated and its views are cached in a new
        // Holder; otherwise the Holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.contest_rank_detail_item, null);
            holder = new Holder();
            holder.tv_rank_num = (TextView) convertView.findViewById(R.id.contest_rank_num);
            holder.im_icon = (ImageView) convertView.findViewById(R.id.contest_rank_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.contest_rank_name);
            holder.im_type = (ImageView) convertView.findViewById(R.id.contest_rank_icon);
            holder.tv_count = (TextView) convertView.findViewById(R.id.contest_rank_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RankKTVBean bean = mList.get(position);
        // One-based rank, zero-padded below 10, as in the KTV heat list.
        int n = position + 1;
        // Position 0 gives n = 1 and "01", position 9 gives n = 10 and "10", and position 99 gives
        // "100".
        holder.tv_rank_num.setText(n < 10 ? "0" + n : "" + n);
        ImageLoader.getInstance().displayImage(bean.getImg(), holder.im_icon);
        holder.tv_name.setText(bean.getNickName());
        holder.tv_count.setText(bean.getNumber());
        // Type 3, and any value other than 1 and 2, hides the icon with GONE so the row closes up
        // over its space.
        if (mType == 1) {
            holder.im_type.setImageResource(R.drawable.vote);
            holder.im_type.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            holder.im_type.setImageResource(R.drawable.zan_small);
            holder.im_type.setVisibility(View.VISIBLE);
        } else {
            holder.im_type.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Child views of one row, filled once when the row is inflated and read back from the tag on
     * reuse.
     */
    class Holder {
        TextView tv_rank_num, tv_name, tv_count;
        ImageView im_icon, im_type;
    }
}
