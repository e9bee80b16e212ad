/*
 * Backs a gift list with one of two gift lists, picked by the type field: type 0 reads playDatas
 * (room gifts), and any other value reads datas (replay gifts). getCount, getItem and getView all
 * branch on the same type, so each row index always refers to the selected list. onAddData swaps
 * both lists and the type together, then asks the list view to redraw. Each row shows the gift
 * image through ImageLoader, the gift name, and the price followed by a fixed suffix.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.ReplayRun;
import valrirel.starstarstar.cn.protocol.RoomRun;

public class GiftAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReplayRun.ReplayResultBean.Body.Gifts> datas;
    private List<RoomRun.RoomResultBean.Gifts> playDatas;

    /**
     * Selects the backing list: 0 means playDatas, anything else means datas. Only the selected
     * list is ever read, so the other may be left unused.
     */
    private int type;

    public GiftAdapter(Context mContext, List<ReplayRun.ReplayResultBean.Body.Gifts> datas, List<RoomRun.RoomResultBean.Gifts> playDatas,int type) {
        this.mContext = mContext;
        this.datas = datas;
        this.playDatas = playDatas;
        this.type = type;
    }

    /**
     * Replaces both lists and the type in one call. notifyDataSetChanged then makes the list view
     * call getCount and getView again against the new selection.
     */
    public void onAddData(List<ReplayRun.ReplayResultBean.Body.Gifts> datas, List<RoomRun.RoomResultBean.Gifts> playDatas,int type) {
        this.datas = datas;
        this.playDatas = playDatas;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count must come from the same list that getView indexes, or rows would read past the
        // end of the shorter list.
        return type == 0?playDatas.size():datas.size();
    }

    @Override
    public Object getItem(int position) {
        return type == 0? playDatas.get(position):datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its three views are looked up once. The holder is stored as the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_giftlist, null);
            holder = new ViewHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.item_giftlist_pic);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.item_giftlist_name);
            holder.tv_price = (TextView) convertView
                    .findViewById(R.id.item_giftlist_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches fill the same three views. Only the source list differs, and the choice
        // follows the same type test as getCount.
        if (type == 0){
            ImageLoader.getInstance().displayImage(
                    playDatas.get(position).getGift_img(),
                    holder.iv_pic);
            holder.tv_name.setText(playDatas.get(position).getGift_name());
            holder.tv_price.setText(playDatas.get(position).getMoney() + "金币");
        }else {
            ImageLoader.getInstance().displayImage(
                    datas.get(position).getGift_img(),
                    holder.iv_pic);
            holder.tv_name.setText(datas.get(position).getGift_name());
            holder.tv_price.setText(datas.get(position).getMoney() + "金币");
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_price;
    }

}
