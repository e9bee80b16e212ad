/*
 * Adapts a list of message records into rows with a title line, content line, time and a red
 * unread point. The list passed in is held by reference and changed by addData and clear. getView
 * reads each item by position and looks up its child views through Tools.AppViewHolder.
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
import valrirel.starstarstar.cn.protocol.MsgInfoRun;
import valrirel.starstarstar.cn.utils.Tools;

public class MsgLv1Adapter extends BaseAdapter {
    private List<MsgInfoRun.MsgInfoResultBean.Body.Msg> list;
    private Context mContext;
    private BitmapUtils bitmap;

    /**
     * Leaves the list, the context and the bitmap loader null.
     */
    public MsgLv1Adapter() {
        super();
    }

    /**
     * Holds the caller's list by reference, so changes made through addData and clear are made to
     * that list.
     */
    public MsgLv1Adapter(List<MsgInfoRun.MsgInfoResultBean.Body.Msg> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        this.bitmap = new BitmapUtils(mContext);
    }

    /**
     * Appends without notifying, so the view shows the new rows only after a later
     * notifyDataSetChanged; clear notifies at once.
     */
    public void addData(List<MsgInfoRun.MsgInfoResultBean.Body.Msg> newlist) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_lv1, null);
        }
        Log.v("ss", position + "");
        MsgInfoRun.MsgInfoResultBean.Body.Msg msg = (MsgInfoRun.MsgInfoResultBean.Body.Msg) getItem(position);
        TextView tv_msg_content = Tools.AppViewHolder.get(convertView, R.id.tv_msg_content);
        TextView tv_msg_title = Tools.AppViewHolder.get(convertView, R.id.tv_msg_title);
        TextView tv_msg_time = Tools.AppViewHolder.get(convertView, R.id.tv_msg_time);
        ImageView iv_msg_point = Tools.AppViewHolder.get(convertView, R.id.iv_msg_point);

        // The content view shows the message title, and the title view shows its type string.
        tv_msg_content.setText(msg.getTitle());
        tv_msg_title.setText(msg.getTitleType());
        tv_msg_time.setText(msg.getCreate_at());
        Log.v("msg.getIcon()", msg.getIcon() + "");
        if (msg.getIcon().equals("1")) {//1有就显示红点
            iv_msg_point.setVisibility(View.VISIBLE);
        } else {//否则不显示红点
            // INVISIBLE keeps the point's space in the layout. Setting one state or the other on
            // every bind clears a point left over on a recycled row.
            iv_msg_point.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
