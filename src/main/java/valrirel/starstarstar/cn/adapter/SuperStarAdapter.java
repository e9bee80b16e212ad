/*
 * Shows famous-user cards with avatar, comment and name on top of MyImgAdapterBaseAbs. The
 * constructor passes the list to replaceListRef and also keeps it in its own field, which addData
 * appends to without notifying observers, so callers must redraw afterwards. Each instance builds
 * its own BitmapUtils for the avatars.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.SuperStarRun.SuperResultBean.Body.Fame;

public class SuperStarAdapter extends MyImgAdapterBaseAbs<Fame> {
    private List<Fame> list;
    private Context context;
    private BitmapUtils bitmapUtils;

    public SuperStarAdapter(Context context, List<Fame> list) {
        super();
        replaceListRef(list);
        this.list = list;
        this.context = context;
        // Built per adapter rather than passed in.
        bitmapUtils = new BitmapUtils(context);
    }

    public void addData(List<Fame> newlist) {
        list.addAll(newlist);
    }

    /**
     * Holds the three child views found once per inflated cell.
     */
    public static class ViewHolder {
        ImageView item_img;
        TextView tv_content;
        TextView tv_name;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.super_star_item, null);
            viewHolder = new ViewHolder();
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.image_super_icon);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_super_content1);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_super_name1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Fame star = getItem(position);
        // Sets the loading placeholder again on every bind; it applies to this and later display
        // calls on this BitmapUtils.
        bitmapUtils.configDefaultLoadingImage(R.drawable.person_background);
        bitmapUtils.display(viewHolder.item_img, star.getImg());
        viewHolder.tv_content.setText(star.getComment());
        viewHolder.tv_name.setText(star.getName());
        return convertView;
    }
}
