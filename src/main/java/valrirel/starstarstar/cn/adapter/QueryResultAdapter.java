/*
 * Draws query_item rows for query results from the list held by MyImgAdapterBaseAbs. Each bind
 * loads the image through the base's getAsyncBitMap and shows the comment and user name.
 */
package valrirel.starstarstar.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.QueryRun;

/**
 * 查询结果布局适配器
 */
public class QueryResultAdapter extends MyImgAdapterBaseAbs<QueryRun.QueryResultBean.Body.QueryResultEntity> {

    /**
     * Image and two text views, looked up once per inflated row and kept in its tag.
     */
    class Holder {
        public ImageView item_img;
        public TextView item_text;
        public TextView item_title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_item, null);
            holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // getItem is typed by the base class, so the entity needs no cast.
        QueryRun.QueryResultBean.Body.QueryResultEntity qureyVideos = getItem(position);
        getAsyncBitMap(holder.item_img,qureyVideos.getImg());
        // The comment goes in item_text and the user name in item_title.
        holder.item_text.setText(qureyVideos.getComment());
        holder.item_title.setText(qureyVideos.getUser_name());
        return convertView;
    }
}
