/*
 * Each row is filled from one BeerList record through Tools.AppViewHolder.get lookups. The list
 * object is the caller's, so the caller can add records and call notifyDataSetChanged. clear()
 * empties that same object and then refreshes the view.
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
import valrirel.starstarstar.cn.protocol.BeerInfoListRun;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * Lists the beer card exchange records: time, card and count.
 */
public class MyBeerListAdapter extends BaseAdapter {
    private Context context;
    private List<BeerInfoListRun.BeerInfoListBean.Body.BeerList> list;

    /**
     * The list is stored by reference, so clear() also empties the caller's list.
     */
    public MyBeerListAdapter(Context context, List<BeerInfoListRun.BeerInfoListBean.Body.BeerList> list) {
        this.context = context;
        this.list = list;
    }

    public void clear() {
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
        // With no braces, only the inflate depends on the check; all the binding below runs for
        // new and recycled rows alike.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.wal_beer_list_item, null);
        // The record is read at bind time, so an item the caller changes shows after the next
        // refresh.
        BeerInfoListRun.BeerInfoListBean.Body.BeerList item = list.get(position);
        TextView tv_time = Tools.AppViewHolder.get(convertView, R.id.wal_beer_list_time);
        TextView tv_name = Tools.AppViewHolder.get(convertView, R.id.wal_beer_list_name);
        TextView tv_num = Tools.AppViewHolder.get(convertView, R.id.wal_beer_list_num);
        tv_time.setText(item.getCreate_at());
        tv_name.setText(item.getCard_name());
        // The count is shown after an "x"; for example, a num of 3 gives "x3".
        tv_num.setText("x" + item.getNum());
        return convertView;
    }
}
