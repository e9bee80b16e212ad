/*
 * Lays out photo album cells as square tiles sized from the screen width. Each tile shows either
 * an add tile or a photo loaded through xUtils BitmapUtils, with a selection mark.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.Photo;
import valrirel.starstarstar.cn.utils.MyDeviceBaseUtils;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * @describe 相册适配器
 */
public class PersonPhotoAdapetr extends BaseAdapter {

    private BitmapUtils bitmapUtils = null;
    ArrayList<Photo> list;
    Context context;
    AbsListView.LayoutParams params;
    int width;

    public PersonPhotoAdapetr(Context context, ArrayList list) {
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
        this.list = list;
        width = MyDeviceBaseUtils.getScreenW();
        if (width != 0) {
            // Each tile side is five sixteenths of the screen width. The width is multiplied
            // before dividing, so integer division loses under one pixel: 1080 gives 5400 / 16 =
            // 337. With a width of 0, params is left null.
            int d = width * 5 / 16;
            params = new AbsListView.LayoutParams(d, d);
        }
        Log.v("with", "" + MyDeviceBaseUtils.getScreenW());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_photo_item, null);
            // The size is applied only when the row is inflated, and recycled rows keep it.
            convertView.setLayoutParams(params);
        }
        ImageView imageView = Tools.AppViewHolder.get(convertView, R.id.im_photo_selected);
        ImageView img_item = Tools.AppViewHolder.get(convertView, R.id.img_item);
        // The mark shows only for a real photo that is selected. Add tiles and unselected photos
        // hide it, and INVISIBLE keeps its space.
        if (list.get(position).isAdd() || !list.get(position).isSelect()) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // The add tile uses a local drawable, while other entries load their img_path
        // asynchronously.
        if (list.get(position).isAdd()) {
            img_item.setImageResource(R.drawable.add_image);
        } else {
            bitmapUtils.display(img_item, list.get(position).getImg_path());
        }
        return convertView;
    }
}
