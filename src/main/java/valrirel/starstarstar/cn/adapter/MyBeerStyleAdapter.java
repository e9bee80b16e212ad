/*
 * Lists the beer cards that can be exchanged, one row each with the card's name and its "有效期"
 * expiry. updata stores the choice in each card's isCheck field and then calls
 * notifyDataSetChanged, so getView repaints every row. getSelItemId reads that choice back by
 * scanning the cards. The adapter keeps the caller's list object itself, so clear also empties the
 * caller's list.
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
import valrirel.starstarstar.cn.protocol.BeerInfoRun;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * Lists the beer cards that can be exchanged. At most one is checked, marked by the red_select
 * background.
 */
public class MyBeerStyleAdapter extends BaseAdapter {
    private Context context;
    private List<BeerInfoRun.BeerInfoBean.Body.Card_info.Beer> list;

    public MyBeerStyleAdapter(Context context, List<BeerInfoRun.BeerInfoBean.Body.Card_info.Beer> list) {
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
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.wal_beer_style_item, null);
        BeerInfoRun.BeerInfoBean.Body.Card_info.Beer beer = list.get(position);
        TextView tv_name = Tools.AppViewHolder.get(convertView, R.id.wal_beer_style_name);
        TextView tv_expire = Tools.AppViewHolder.get(convertView, R.id.wal_beer_style_expire);
        tv_name.setText(beer.getName());
        tv_expire.setText("有效期:" + beer.getExpire_at());
        // Both branches set a background because a reused row keeps the one it had before, so a
        // row without this step could stay red.
        if (beer.isCheck) {
            convertView.setBackgroundResource(R.drawable.red_select);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Index of the checked card, or -1 when none is checked.
     */
    public int getSelItemId() {
        // Returns the first checked card. For example, after updata(2) on five cards it returns 2.
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).isCheck) {
                return i;
            }
        return -1;
    }

    /**
     * Checks only the card at idx and unchecks the rest.
     */
    public void updata(int idx) {
        // An idx outside 0..size-1, such as -1, unchecks every card, and getSelItemId then returns
        // -1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = (i == idx);
        }
        notifyDataSetChanged();
    }
}
