/*
 * Holds chat messages as CharSequence items in a MyAdapterBaseAbs and shows each one in a single
 * text view per row. Chat records are turned into text with the stored context before they are
 * added to the list.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RoomMsgRun;

/**
 * 消息适配器
 */
public class MsgAdapter extends MyAdapterBaseAbs<CharSequence> {

    /**
     * addToListBackCS needs this context to render each chat record into text.
     */
    private Context mContext = null;

    public MsgAdapter(Context mContext) {
        this.mContext = mContext;
        setMaxCount(100);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // The Holder is stored in the tag, so the message view is looked up only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, null);
            holder.postContentTextView = (TextView) convertView
                    .findViewById(R.id.message_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The base class returns the item typed as CharSequence, so styled text is set without a
        // cast.
        CharSequence str = getItem(position);
        holder.postContentTextView.setText(str);

        return convertView;
    }

    //将聊天记录转换为CharSequence后批量加入列表,最后统一刷新
    public void addToListBackCS(List<RoomMsgRun.RoomMsgResultBean.Chat> list) {
        // An empty list adds nothing but still triggers one notify.
        for (RoomMsgRun.RoomMsgResultBean.Chat ct : list) {
            CharSequence s = ct.ContentToString(mContext);
            addToListBackWithOutNotifyData(s);
        }
        notifyDataSetChanged();
    }

    private class ChildHolder {
        public TextView postContentTextView;
    }
}
