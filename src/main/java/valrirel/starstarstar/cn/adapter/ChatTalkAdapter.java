/*
 * Binds a List of ChatTalk to spinner rows, each row showing the item's name, with the position
 * used as the item id.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.bean.ChatTalk;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Spinner of whom the live chat talks to. The list is the caller's; it calls
 * notifyDataSetChanged after adding.
 */
public class ChatTalkAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ChatTalk> list;

    public ChatTalkAdapter(Context context, List<ChatTalk> list) {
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
        return position;
    }

    /**
     * BaseAdapter's getDropDownView falls back to this method, so the closed spinner and its
     * drop-down list use the same row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept as it is and only its text is reset, so the layout must contain
        // tv_spinner_item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_spinner_item);
        textView.setText(list.get(position).getName());
        return convertView;
    }
}
