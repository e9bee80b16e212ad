/*
 * Each row shows the fan's nick name, and the avatar is loaded through an xUtils BitmapUtils.
 * Views are found with Tools.AppViewHolder.get. FansClickAdapter builds on this binding, which is
 * why list and mContext are protected.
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

import valrirel.starstarstar.cn.bean.FansBean;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * 粉丝列表: avatar and nick name of each fan. The list is kept by reference.
 */
public class FansAdapter extends BaseAdapter {
    protected List<FansBean> list;
    protected Context mContext;
    private BitmapUtils bitmap;

    public FansAdapter(Context context, List<FansBean> list) {
        this.mContext = context;
        this.list = list;
        // One BitmapUtils is made per adapter and reused for every row's avatar.
        this.bitmap = new BitmapUtils(context);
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
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.prof_item_fans, null);
        }
        // The name is set and the avatar display requested on every bind, so a recycled row is
        // refilled with this position's fan.
        FansBean fans = list.get(position);
        ImageView icon = Tools.AppViewHolder.get(v, R.id.prof_fans_icon);
        TextView name = Tools.AppViewHolder.get(v, R.id.prof_fans_name);
        name.setText(fans.getNick_name());
        bitmap.display(icon, fans.getUser_img());
        return v;
    }
}
