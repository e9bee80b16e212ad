/*
 * Shows recommended videos as image-and-name cells from a list kept by reference. Images load
 * through an xUtils BitmapUtils obtained from BitmapHelp and configured once in the constructor
 * with a placeholder image, a failure image and RGB_565 decoding. Child views are looked up
 * through Tools.AppViewHolder instead of a holder class.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RecommendInfoRun;
import valrirel.starstarstar.cn.utils.BitmapHelp;
import valrirel.starstarstar.cn.utils.Tools;

public class RecommendRoomAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    private ArrayList<RecommendInfoRun.RecommendVideoBean.RecommendVideo> videos;

    public RecommendRoomAdapter(Context context, ArrayList<RecommendInfoRun.RecommendVideoBean.RecommendVideo> videos) {
        this.context = context;
        this.videos = videos;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.person_background);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_background);
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the video; callers must read the video from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recommend_item_01, null);
        }
        ImageView img_item = Tools.AppViewHolder.get(convertView, R.id.img_item);
        TextView tv_click_content = Tools.AppViewHolder.get(convertView, R.id.tv_click_content);
        bitmapUtils.display(img_item, videos.get(position).getImg());
        tv_click_content.setText(videos.get(position).getName());
        return convertView;
    }
}
