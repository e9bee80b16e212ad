/*
 * Shows recommended categories from the music main-info result as rows with an icon and a name.
 * Each bind reuses a Holder kept in the view tag, sets the name, and hands the image address to
 * the shared BitmapUtils, which loads it into the icon. clear empties the caller's list and
 * refreshes; addData appends and leaves the refresh to the caller.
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

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicMainInfoRun;

public class MusicTitleAdapter extends BaseAdapter {

    private List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate> list;
    private Context mContext;

    private BitmapUtils bitmap;

    public MusicTitleAdapter(List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        // One BitmapUtils per adapter, used by every getView call to load the category icons.
        bitmap = new BitmapUtils(mContext);

    }

    /**
     * Appends without notifying; call notifyDataSetChanged afterwards.
     */
    public void addData(List<MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate> newlist) {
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

        Holder hoder = null;

        // Inflates and finds the two views only for new rows; recycled rows bring their Holder
        // back through getTag.
        if (convertView == null) {
            hoder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_title_item, null);
            hoder.image_iv_icon = (ImageView) convertView.findViewById(R.id.image_iv_icon);
            hoder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
            convertView.setTag(hoder);
        } else {
            hoder = (Holder) convertView.getTag();
        }
        MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate cateItem = (MusicMainInfoRun.MusicMainInfoResultBean.Body.Recommend_cate) getItem(position);

        hoder.tv_title_name.setText(cateItem.getName());
        // Called on every bind, recycled rows included, so the icon request always follows the
        // row's current category.
        bitmap.display(hoder.image_iv_icon, cateItem.getImg());

        return convertView;
    }

    class Holder {
        public ImageView image_iv_icon;
        public TextView tv_title_name;
    }

}
