/*
 * Binds each Zone's name into a contest_station_area_item row. Recycled rows are reused, and the
 * zone_name view is looked up again on every bind.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.Zone;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Station areas shown by name, one per item of the zone strip.
 */
public class StationAreaAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Zone> mList;

    public StationAreaAdapter(Context context, ArrayList<Zone> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and never reaches getItem
        // or getView with it.
        return mList == null ? 0 : mList.size();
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.contest_station_area_item, null);
        }
        // There is no holder, so findViewById runs on every bind, whether the row is new or
        // recycled.
        TextView name = (TextView) convertView.findViewById(R.id.zone_name);
        name.setText(mList.get(position).getName());
        return convertView;
    }
}
