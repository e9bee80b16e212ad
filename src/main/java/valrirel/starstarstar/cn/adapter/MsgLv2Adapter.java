/*
 * Binds a list of message entries to rows that show title, content, creation time and an unread
 * dot, and reports row taps to the MyInterFaceMessage.ItemClickListener given at construction. The
 * adapter reads the caller's list directly, so addData and clear change that same list. clear
 * refreshes the view itself, while addData leaves the notifyDataSetChanged call to the caller.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MsgSingleInfoRun;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;

public class MsgLv2Adapter extends BaseAdapter {

    private List<MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList> list;
    private Context mContext;

    private BitmapUtils bitmap;

    private MyInterFaceMessage.ItemClickListener callback;

    /**
     * Keeps the caller's list by reference, so outside changes to that list show up after the next
     * refresh.
     */
    public MsgLv2Adapter(List<MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList> list, Context mContext, MyInterFaceMessage.ItemClickListener callback) {
        this.list = list;
        this.mContext = mContext;
        bitmap = new BitmapUtils(mContext);
        this.callback = callback;
    }

    /**
     * Leaves the list and callback unset, so getCount, getView, addData and clear need an instance
     * built with the three-argument constructor.
     */
    public MsgLv2Adapter() {

    }

    /**
     * Appends without notifying; call notifyDataSetChanged afterwards for the new rows to appear.
     */
    public void addData(List<MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList> newlist) {
        list.addAll(newlist);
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates only when the list view offers no recycled row; the view lookups below run for
        // fresh and recycled rows alike.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_lv2, null);
        }
        final MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList msgItem = list.get(position);

        TextView tv_msg_title_lv2 = Tools.AppViewHolder.get(convertView, R.id.tv_msg_title_lv2);
        TextView tv_msg_content_lv2 = Tools.AppViewHolder.get(convertView, R.id.tv_msg_content_lv2);
        TextView tv_msg_time_lv2 = Tools.AppViewHolder.get(convertView, R.id.tv_msg_time_lv2);
        ImageView iv_msg_point_lv2 = Tools.AppViewHolder.get(convertView, R.id.iv_msg_point_lv2);

        Log.v("position", msgItem.getStatus() + "");

        tv_msg_title_lv2.setText(msgItem.getTitle());
        tv_msg_content_lv2.setText(msgItem.getContent());
        tv_msg_time_lv2.setText(msgItem.getCreate_at());

        // Status "0" shows the dot; any other status hides it with INVISIBLE, which keeps its
        // space in the layout.
        if (msgItem.getStatus().equals("0")) {
            iv_msg_point_lv2.setVisibility(View.VISIBLE);
        } else {
            iv_msg_point_lv2.setVisibility(View.INVISIBLE);
        }
        Log.v("log", "log");


        // The listener is replaced on every bind so that a recycled row reports its current
        // position; the callback gets two empty strings and that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("itemPosition", position + "");
                callback.itemZanCallback("", "", position);
            }
        });

        return convertView;
    }


}
