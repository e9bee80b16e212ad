/*
 * Shows order package items from a list held by reference, in pakage_autoview rows. Each row has a
 * name, a comment, a struck-through old price and, for pack items, a new price. Unlike
 * PakageAdapter, it loads no icon and marks the checked row with red_select instead of gray.
 * Selection is single, through each item's isCheck flag, which updata sets and getSelItem reads
 * back.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.ItemsRun;

@SuppressLint("NewApi")
public class PakageOrderAdapter extends BaseAdapter {

    /**
     * Holds the position being bound. holder likewise points at the last bound row's views, and
     * both are reset at the start of every getView.
     */
    int index;
    Holder holder = null;
    Context context;
    private List<ItemsRun.ItemsResultBean.Body.Items> lItems;

    public PakageOrderAdapter(Context context, List<ItemsRun.ItemsResultBean.Body.Items> lItems) {
        this.context = context;
        this.lItems = lItems;
    }

    @Override
    public int getCount() {
        return lItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item; callers use getSelItem or the list for data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int m, View convertView, ViewGroup parent) {
        index = m;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.pakage_autoview, null);
            holder.namestr = (TextView) convertView.findViewById(R.id.name);
            holder.commentstr = (TextView) convertView.findViewById(R.id.comment);
            holder.pricestr = (TextView) convertView.findViewById(R.id.price);
            holder.unitstr = (TextView) convertView.findViewById(R.id.unit);
            holder.im_icon = (ImageView) convertView.findViewById(R.id.checkbox_pakage);
            holder.priceNew = (TextView) convertView.findViewById(R.id.priceNew);
            holder.unitNew = (TextView) convertView.findViewById(R.id.unitNew);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ItemsRun.ItemsResultBean.Body.Items tb = lItems.get(index);
        holder.commentstr.setText(tb.getComment());
        holder.namestr.setText(tb.getName());
        // The old price joins bazaar, unit and cash2; for example, 120, 元 and 150 give "￥
        // 120元(150)". The new price below uses price and cash in the same way.
        String priceOld = "￥ " + tb.getBazaar() + tb.getUnit() + "(" + tb.getCash2() + ")";
        holder.pricestr.setText(priceOld);
        // setFlags replaces the paint's whole flag set with the strike-through bit alone. Any
        // other flags the paint carried, such as anti-aliasing, are cleared.
        holder.pricestr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        holder.unitstr.setText(tb.getUnit());
        holder.unitstr.setVisibility(View.GONE);
        String priceNew = "￥ " + tb.getPrice() + tb.getUnit() + "(" + tb.getCash() + ")";
        // is_pack "0" hides the new price, and any other value shows it. unitNew is hidden in both
        // branches, since it is set visible and then gone.
        if (tb.getIs_pack().equals("0")) {
            holder.priceNew.setVisibility(View.GONE);
            holder.unitNew.setVisibility(View.GONE);
        } else {
            holder.priceNew.setVisibility(View.VISIBLE);
            holder.unitNew.setVisibility(View.VISIBLE);
            holder.priceNew.setText(priceNew);
            holder.unitNew.setText(tb.getUnit());
            holder.unitNew.setVisibility(View.GONE);
        }
        if (tb.isCheck) {
            convertView.setBackgroundResource(R.drawable.red_select);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public ItemsRun.ItemsResultBean.Body.Items getSelItem() {
        for (int i = 0; i < lItems.size(); i++)
            if (lItems.get(i).isCheck) {
                return lItems.get(i);
            }
        return null;
    }

    /**
     * At most one item stays checked afterward: the one at idx, or none for an idx outside the
     * list. notifyDataSetChanged then repaints the backgrounds.
     */
    public void updata(int idx) {
        System.out.println("index:" + idx);
        for (int i = 0; i < lItems.size(); i++) {
            if (i == idx) {
                lItems.get(i).isCheck = true;
            } else {
                lItems.get(i).isCheck = false;
            }
        }
        this.notifyDataSetChanged();
    }

    private class Holder {
        TextView namestr;
        TextView commentstr;
        TextView pricestr;
        TextView unitstr;
        TextView priceNew;
        TextView unitNew;
        ImageView im_icon;
    }

}
