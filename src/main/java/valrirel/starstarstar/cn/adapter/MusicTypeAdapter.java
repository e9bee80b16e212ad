/*
 * Binds MusicCategory entries to song_type_item rows, setting each row's song_type_name to the
 * category name. getItem hands back the MusicCategory itself for click handlers, and the item id
 * is the position.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.protocol.MusicCategory;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Song category list. Each row shows a category name.
 */
public class MusicTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MusicCategory> list;

    public MusicTypeAdapter(Context mContext, ArrayList<MusicCategory> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null. The caller's list object is read on every call, so changes
        // show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.song_type_item, null);
        }
        ((TextView) convertView.findViewById(R.id.song_type_name)).setText(list.get(position).getName());
        return convertView;
    }
}
