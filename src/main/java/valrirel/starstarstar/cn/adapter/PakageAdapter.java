/*
 * Shows package items from the base adapter's list in pakage_autoview rows, each with a name, a
 * comment, a struck-through old price, an optional new price and an icon loaded through
 * getAsyncBitMap. Selection is single: updata marks one index checked and clears the rest. getView
 * paints checked rows gray and the others white, and getSelItem returns the checked item.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.ItemsRun;

@SuppressLint("NewApi")
public class PakageAdapter extends MyImgAdapterBaseAbs<ItemsRun.ItemsResultBean.Body.Items> {

    /**
     * Holds the position of the row most recently bound. getView overwrites it on entry and reads
     * the item through it.
     */
    int index;
    Holder holder = null;

    /**
     * Caches the row's child views on the row via setTag, so recycled rows skip findViewById.
     */
    private class Holder {
        TextView namestr;
        TextView commentstr;
        TextView pricestr;
        TextView unitstr;
        TextView priceNew;
        TextView unitNew;
        ImageView im_icon;
    }

    @Override
    public View getView(int m, View convertView, ViewGroup parent) {
        index = m;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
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
        ItemsRun.ItemsResultBean.Body.Items items = getItem(index);
        holder.commentstr.setText(items.getComment());
        holder.namestr.setText(items.getName());
        // The old price is bazaar, then unit, then cash2 in parentheses. For example, bazaar 88,
        // unit 元 and cash2 100 give "￥ 88元(100)".
        String priceOld = "￥ " + items.getBazaar() + items.getUnit() + "(" + items.getCash2() + ")";
        holder.pricestr.setText(priceOld);
        // Strike-through is added to the existing paint flags. It runs on every bind.
        holder.pricestr.setPaintFlags(holder.pricestr.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        holder.unitstr.setText(items.getUnit());
        holder.unitstr.setVisibility(View.GONE);
        String priceNew = "￥ " + items.getPrice() + items.getUnit() + "(" + items.getCash() + ")";
        // is_pack "0" hides the new price; otherwise the new price is shown. unitNew is made
        // visible and then hidden again, so it ends up gone in both branches, as unitstr does.
        if (items.getIs_pack().equals("0")) {
            holder.priceNew.setVisibility(View.GONE);
            holder.unitNew.setVisibility(View.GONE);
        } else {
            holder.priceNew.setVisibility(View.VISIBLE);
            holder.unitNew.setVisibility(View.VISIBLE);
            holder.priceNew.setText(priceNew);
            holder.unitNew.setText(items.getUnit());
            holder.unitNew.setVisibility(View.GONE);
        }
        this.getAsyncBitMap(holder.im_icon, items.getImg());
        if (items.isCheck) {
            convertView.setBackgroundResource(R.color.TextColorGray);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Returns the first checked item in list order, or null when none is checked.
     */
    public ItemsRun.ItemsResultBean.Body.Items getSelItem() {
        List<ItemsRun.ItemsResultBean.Body.Items> list = this.getListRef();
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).isCheck) {
                return list.get(i);
            }
        return null;
    }
    /**
     * For an idx inside the list, exactly that item ends up checked; for example, idx 2 of four
     * items leaves only item 2 true. An idx outside the range unchecks every item. The redraw then
     * repaints every row's background.
     */
    public void updata(int idx) {
        List<ItemsRun.ItemsResultBean.Body.Items> list = this.getListRef();
        for (int i = 0; i < list.size(); i++) {
            if (i == idx) {
                list.get(i).isCheck = true;
            } else {
                list.get(i).isCheck = false;
            }
        }
        this.notifyDataSetChanged();
    }

}
