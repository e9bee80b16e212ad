/*
 * Fills a grid with NetHaixuanJinjiSecondPlayerMsg players. Each cell shows the nick name, the
 * vote count where the layout has a popular view, the avatar through an xUtils BitmapUtils, and
 * the img_tag marker only for status PASS. An optional AdapterItemListener gets the position when
 * an avatar is tapped. It must be set before cells are bound, because the click handler is
 * attached only during a bind.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.NetHaixuanJinjiSecondPlayerMsg;
import valrirel.starstarstar.cn.projectface.AdapterItemListener;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Diamond ranking grid over the caller's list, which is read at bind time. type picks the item
 * layout as in HorizontalListViewAdapter: 0 fire, 1 star, 2 plain.
 */
public class NetZuanShiAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;
    /**
     * This is read only when a cell is first inflated. It is fixed for the adapter, so recycled
     * cells always have the matching layout.
     */
    private int tagType;
    private List<NetHaixuanJinjiSecondPlayerMsg> mList;
    private AdapterItemListener adapterItemListener;

    public NetZuanShiAdapter(Context context, int type, List<NetHaixuanJinjiSecondPlayerMsg> list) {
        mInflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        tagType = type;
        mList = list;
    }

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Type 0 gives horizontal_list_item_fire and 1 gives horizontal_list_item_star; any
            // other value, negatives included, gives horizontal_list_item_empty.
            int layout = tagType == 0 ? R.layout.horizontal_list_item_fire
                    : (tagType == 1 ? R.layout.horizontal_list_item_star : R.layout.horizontal_list_item_empty);
            convertView = mInflater.inflate(layout, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.img_list_item);
        TextView title = (TextView) convertView.findViewById(R.id.text_list_item);
        TextView popular = (TextView) convertView.findViewById(R.id.popular);
        ImageView tag = (ImageView) convertView.findViewById(R.id.img_tag);

        NetHaixuanJinjiSecondPlayerMsg msg = mList.get(position);
        title.setText(msg.getNick_name());
        // A layout may lack the popular view, hence this check; the other three views must exist
        // in all three layouts.
        if (popular != null) {
            popular.setText(msg.getVoteCount());
        }
        bitmapUtils.display(image, msg.getUser_img());
        // Calling equalsIgnoreCase on the constant also accepts "pass" or "Pass", and it is false
        // for a null status, so no null check is needed. Visibility is set both ways because cells
        // are recycled.
        tag.setVisibility("PASS".equalsIgnoreCase(msg.getStatus()) ? View.VISIBLE : View.GONE);
        // position is final, so the handler reports this cell's current position. A new handler
        // replaces the old one on each bind.
        if (adapterItemListener != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterItemListener.itemPosition(position);
                }
            });
        }
        return convertView;
    }
}
