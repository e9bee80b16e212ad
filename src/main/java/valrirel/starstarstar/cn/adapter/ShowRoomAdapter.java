/*
 * Shows ShowRommObjBean items as room_show_item rows, binding only the room id text. The count and
 * each item are read live from the stored list on every call, and no copy is made, so changes
 * become visible only after the caller notifies.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * Live room list of the show tab. The list is the caller's; it refills it and notifies.
 */
public class ShowRoomAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ShowRommObjBean> list;

    public ShowRoomAdapter(Context context, ArrayList<ShowRommObjBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a room when the list is refilled in a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated without a parent; later binds reuse convertView and only
            // rewrite the text.
            convertView = inflater.inflate(R.layout.room_show_item, null);
        }
        // The TextView is fetched through Tools.AppViewHolder.get on every bind, for new and
        // recycled rows alike.
        TextView tv_room_id = Tools.AppViewHolder.get(convertView, R.id.room_tv_room_id);
        tv_room_id.setText(list.get(position).getRoomId());
        return convertView;
    }
}
