/*
 * Fills item_taocan rows from its own list of MusicChooseRun Pack entries, although its type
 * parameter is PropsBean.Body. The constructor passes nothing to the base class, so getCount and
 * getView both read the field list by position. Each row shows the image through getAsyncBitMap,
 * then the name, count, condition and description. Its button opens PropsQueryAct with that
 * entry's id.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.PropsQueryAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicChooseRun;
import valrirel.starstarstar.cn.protocol.PropsRun.PropsBean;

public class PropsNewAdapter extends MyImgAdapterBaseAbs<PropsBean.Body> {

    private Context context;

    /**
     * Kept by reference, so the caller's list and this adapter change together.
     */
    private List<MusicChooseRun.MusicChooseResultRun.Body.Pack> list;

    public PropsNewAdapter(Context context,List<MusicChooseRun.MusicChooseResultRun.Body.Pack> list) {

        this.list = list;
        this.context = context;
    }

    /**
     * Appends without notifying the view; the caller must call notifyDataSetChanged.
     */
    public void addData(List<MusicChooseRun.MusicChooseResultRun.Body.Pack> newlist) {
        this.list.addAll(newlist);
    }

    @Override
    public int getCount() {
        // The count comes from this adapter's own list, not from the base class.
        return list.size();
    }

    @Override
    public PropsBean.Body getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_taocan, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_props_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_props_fun_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.item_props_amount);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_props_price);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.item_props_comment);
            holder.btn = (Button) convertView.findViewById(R.id.item_props_btn_given);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        getAsyncBitMap(holder.imageView,list.get(position).getImg());
        holder.tv_name.setText(list.get(position).getName());
        // The count is labelled 数量 and the KTV name 条件, for example "条件：" followed by the venue
        // name.
        holder.tv_count.setText("数量：" + list.get(position).getNum());
        holder.tv_price.setText("条件：" + list.get(position).getKtv_name());
        holder.tv_comment.setText("简介："+list.get(position).getComment());
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, since the Intent is started without a new-task
                // flag. The entry's id goes in the "propsId" extra.
                Intent intent = new Intent(PropsNewAdapter.this.context, PropsQueryAct.class);
                intent.putExtra("propsId", list.get(position).getId());
                PropsNewAdapter.this.context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Child views looked up once per inflated row and kept in its tag.
     */
    private class Holder {
        public ImageView imageView;
        public TextView tv_name;
        public TextView tv_count;
        public TextView tv_price;
        public TextView tv_comment;
        public Button btn;
    }
}
