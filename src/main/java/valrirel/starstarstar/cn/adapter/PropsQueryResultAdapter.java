/*
 * Draws props_query_item rows for props query results, using the list and getItem of
 * MyImgAdapterBaseAbs. Each bind loads the image through the base's getAsyncBitMap and shows the
 * room id, user id and nickname with Chinese labels.
 */
package valrirel.starstarstar.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.PropsQueryRun;

/**
 * 道具查询结果适配器
 */
public class PropsQueryResultAdapter extends MyImgAdapterBaseAbs<PropsQueryRun.PropsQueryResultBean.Body.PropsQueryResultEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates and caches the holder only when no row is recycled; otherwise it takes the
        // holder saved in the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.props_query_item, null);
            holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_nick = (TextView) convertView.findViewById(R.id.item_nick);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PropsQueryRun.PropsQueryResultBean.Body.PropsQueryResultEntity qureyVideos = getItem(position);
        getAsyncBitMap(holder.item_img ,qureyVideos.getImg());
        // Each value is shown after its label, for example "房间号：" followed by the room id.
        holder.item_text.setText("房间号：" + qureyVideos.getRoom_id());
        holder.item_title.setText("用户ID：" + qureyVideos.getUser_id());
        holder.item_nick.setText("昵称：" + qureyVideos.getNick_name());
        return convertView;
    }

    /**
     * Child views looked up once per inflated row.
     */
    class Holder {
        public ImageView item_img;
        public TextView item_text;
        public TextView item_title;
        public TextView item_nick;
    }
}
