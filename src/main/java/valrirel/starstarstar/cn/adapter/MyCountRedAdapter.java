/*
 * Binds a list of red-packet records to rows of activity_red_package_item, one row per record. The
 * list passed to the two-argument constructor is held by reference, so clear() empties the
 * caller's own list and then asks the attached view to redraw. getView reuses the row it is handed
 * and rewrites its fields from the record at that position. It switches between an opened and an
 * unopened look according to the is_opend flag.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RedPacketRun;
import valrirel.starstarstar.cn.utils.Tools;

public class MyCountRedAdapter extends BaseAdapter {
    private Context context;

    public MyCountRedAdapter(Context context) {
        this.context = context;
    }

    private List<RedPacketRun.RedPacketBean.Body.RedPacket> list;

    public MyCountRedAdapter(Context context, List<RedPacketRun.RedPacketBean.Body.RedPacket> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Empties the shared list in place, so getCount drops to 0 and the view redraws with no rows.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row keeps whatever the previous record set, so the branches below set the
        // visibility of the price icon, amount and name in each direction.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_red_package_item, null);
        RedPacketRun.RedPacketBean.Body.RedPacket redPart = (RedPacketRun.RedPacketBean.Body.RedPacket) getItem(position);
        TextView tv_red_packet_time = Tools.AppViewHolder.get(convertView, R.id.tv_red_packet_time);
        TextView tv_red_packet_from = Tools.AppViewHolder.get(convertView,R.id.tv_red_packet_from);
        TextView tv_red_packet_isOpen = Tools.AppViewHolder.get(convertView,R.id.tv_red_packet_isOpen);
        ImageView iv_image_red_packet = Tools.AppViewHolder.get(convertView,R.id.iv_image_red_packet);
        ImageView iv_red_packet = Tools.AppViewHolder.get(convertView,R.id.iv_red_packet);
        TextView tv_red_packet_value = Tools.AppViewHolder.get(convertView,R.id.tv_red_packet_value);
        TextView tv_red_packet_rmb = Tools.AppViewHolder.get(convertView,R.id.tv_red_packet_rmb);
        TextView tv_red_time_over = Tools.AppViewHolder.get(convertView,R.id.tv_red_time_over);
        TextView tv_gold_money = Tools.AppViewHolder.get(convertView,R.id.tv_gold_money);
        TextView tv_red_packet_name = Tools.AppViewHolder.get(convertView,R.id.tv_red_packet_name);
        // is_opend is compared as a string. "1" shows the opened image, amount, name and open
        // time, while "0" hides them and leaves the open-time label without a value. Any other
        // value runs neither branch, so those views keep what the recycled row held.
        if(redPart.getIs_opend().equals("1")){
            tv_red_packet_isOpen.setText("已打开");
            tv_red_packet_value.setText(redPart.getPrice());
            iv_red_packet.setVisibility(View.VISIBLE);
            tv_red_packet_rmb.setVisibility(View.VISIBLE);
            tv_red_packet_rmb.setText(redPart.getPrice());
            iv_image_red_packet.setImageResource(R.drawable.red_package_open);
            tv_red_packet_time.setText("打开时间:"+redPart.getOpened_at());
            tv_red_packet_name.setVisibility(View.VISIBLE);
            tv_red_packet_name.setText(redPart.getName());
        }else if(redPart.getIs_opend().equals("0")){
            tv_red_packet_isOpen.setText("未打开");
            tv_red_packet_time.setText("打开时间:");
            iv_red_packet.setVisibility(View.GONE);
            tv_red_packet_rmb.setVisibility(View.GONE);
            tv_red_packet_value.setText(redPart.getPrice());
            tv_red_packet_name.setVisibility(View.GONE);
            iv_image_red_packet.setImageResource(R.drawable.red_package_close);
        }
        // End time and source are written for every record, whatever its open state.
        tv_red_time_over.setText("结束时间:"+redPart.getEnd_at());
        tv_red_packet_from.setText("来源:"+redPart.getActivity_name());
        return convertView;
    }
}
