/*
 * Draws each recommended entry as a grid cell showing the user's image, nickname and song name. It
 * keeps the list passed in rather than a copy, so entries the activity appends appear once it
 * calls notifyDataSetChanged.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.protocol.RecommendRun;
import valrirel.starstarstar.cn.utils.BitmapHelp;
import valrirel.starstarstar.cn.utils.Tools;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    private List<RecommendRun.RecommendListBean.Body.RecommendItemInfo> list;

    RecommendAdapter(Context context, List<RecommendRun.RecommendListBean.Body.RecommendItemInfo> list) {
        this.context = context;
        this.list = list;
        // The same drawable serves as loading and failure placeholder. RGB_565 stores 2 bytes per
        // pixel, half of ARGB_8888, at the cost of an alpha channel.
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.recommed_icon);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.recommed_icon);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; callers needing the entry read it from the list, as
        // RecommendAct does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused and only new ones are inflated, so every field below is set
        // again for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recommend_item, null);
        }

        ImageView img_item = Tools.AppViewHolder.get(convertView, R.id.img_item);
        TextView tv_username = Tools.AppViewHolder.get(convertView, R.id.tv_username);
        TextView tv_click_content = Tools.AppViewHolder.get(convertView, R.id.tv_click_content);

        bitmapUtils.display(img_item, list.get(position).getUser_img());
        tv_username.setText(list.get(position).getNick_name());
        tv_click_content.setText(list.get(position).getSong_name());


        return convertView;
    }
}
