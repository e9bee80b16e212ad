/*
 * Lists props from PropsBean.Body items in item_taocan rows. The same list object is passed to the
 * base class through replaceListRef and also kept in a field, and getCount and getItem delegate to
 * the base. Each bind loads the image through the base's getAsyncBitMap and fills the name,
 * amount, price and description with Chinese labels. It then sets the button to open PropsQueryAct
 * for that row's prop id.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.PropsQueryAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.PropsRun.PropsBean;

/**
 * 道具查询的适配器
 */
public class PropsAdapter extends MyImgAdapterBaseAbs<PropsBean.Body> {
    /**
     * Child views looked up once per inflated row and stored in its tag.
     */
    private class Holder{
        public ImageView imageView;
        public TextView tv_name;
        public TextView tv_count;
        public TextView tv_price;
        public TextView tv_comment;
        public Button btn;
    }
    private Context context;

    private List<PropsBean.Body> list;
    public PropsAdapter(Context context,List<PropsBean.Body> list) {
        // The list is passed to replaceListRef and also kept in the list field, so both refer to
        // the same object.
        replaceListRef(list);
        this.list = list;
        this.context = context;
    }

    /**
     * Appends to the same object given to replaceListRef, without notifying the view; the caller
     * must call notifyDataSetChanged.
     */
    public void addData(List<PropsBean.Body> newlist) {
        this.list.addAll(newlist);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public PropsBean.Body getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflates from the constructor's context, which is also the context the button later
            // uses to start activities.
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
        // final so the click listener can capture this row's item. The listener is replaced on
        // every bind, so a recycled button always opens the prop of the row it now shows.
        final PropsBean.Body data = getItem(position);
        getAsyncBitMap(holder.imageView,data.getImg());
        holder.tv_name.setText("道具名称：" + data.getFun_name());
        Log.v("data.getAmount()",""+data.getAmount());
        // An empty amount is shown as zero. For example, "" gives "数量：0" and "3" gives "数量：3".
        if(data.getAmount().equals("")){
            holder.tv_count.setText("数量：0");
        }else{
            holder.tv_count.setText("数量：" + data.getAmount());
        }
        // The price is followed by the 币 unit, for example "价格：20币".
        holder.tv_price.setText("价格：" + data.getMoney()+"币");
        holder.tv_comment.setText("简介："+data.getComment());
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts PropsQueryAct through the adapter's context, passing the prop id under
                // the extra key "propsId". That context must be an Activity, since no new-task
                // flag is set.
                Intent intent = new Intent(PropsAdapter.this.context, PropsQueryAct.class);
                intent.putExtra("propsId", data.getId());
                PropsAdapter.this.context.startActivity(intent);
            }
        });
        return convertView;
    }
}
