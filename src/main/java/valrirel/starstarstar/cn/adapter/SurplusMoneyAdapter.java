/*
 * Shows balance records as wal_surplus_money_item rows, one per Money entry, each with its name,
 * amount and creation time. The adapter reads the caller's list live on every call. clear()
 * empties that same list and redraws, so the view stays empty until new entries are added and the
 * adapter is notified.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.UseMoneyRun;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * Lists the balance records: what, amount and time.
 */
public class SurplusMoneyAdapter extends BaseAdapter {
    private Context context;
    private List<UseMoneyRun.UseMoneyBean.Body.Money> list;

    /**
     * The list is stored by reference, so clear() also empties the caller's list.
     */
    public SurplusMoneyAdapter(List<UseMoneyRun.UseMoneyBean.Body.Money> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void clear() {
        // notifyDataSetChanged must follow so the list view drops rows whose items are gone;
        // without it getCount and the rows on screen would disagree.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        // The row is inflated with a null root, so the layout_ attributes on the row's own root
        // are not applied.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.wal_surplus_money_item, null);
        UseMoneyRun.UseMoneyBean.Body.Money money = list.get(position);
        TextView tv_name = Tools.AppViewHolder.get(convertView, R.id.wal_money_name);
        TextView tv_money = Tools.AppViewHolder.get(convertView, R.id.wal_money_value);
        TextView tv_time = Tools.AppViewHolder.get(convertView, R.id.wal_money_time);
        // All three texts are set on every bind, because a recycled row still holds the previous
        // record's values.
        tv_name.setText(money.getName());
        tv_money.setText(money.getMoney());
        tv_time.setText(money.getCreate_at());
        return convertView;
    }
}
