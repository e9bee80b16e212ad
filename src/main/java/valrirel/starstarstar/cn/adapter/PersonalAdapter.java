/*
 * Draws grid_item rows for PersonalVideoRun Rooms. The list, getCount and getItem come from
 * MyImgAdapterBaseAbs. Each bind reuses the ViewHolder from the view's tag. It loads the cover
 * through the shared ImageLoader and, once the load completes, sets the row to a fixed height and
 * makes the bitmap its background. It also logs the video id and shows the title.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import valrirel.starstarstar.cn.valrirel.MyApplet;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.PersonalVideoRun.RoomsBean.Body.Rooms;
import valrirel.starstarstar.cn.utils.PublicMethod;

/**
 * 我的布局适配器
 */
public class PersonalAdapter extends MyImgAdapterBaseAbs<Rooms> {

    /**
     * The two child views are looked up once per inflated row and kept in its tag.
     */
    public static class ViewHolder {
        ImageView item_img;
        TextView  tv_living_content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.tv_living_content = (TextView) convertView.findViewById(R.id.tv_living_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The base class's generic getItem already returns Rooms, so no cast is needed here.
        Rooms niceVideos = getItem(position);//得到数据

        // Removes the bitmap background left by an earlier load into this recycled view.
        viewHolder.item_img.setBackgroundResource(0);
        ImageLoader.getInstance().displayImage(niceVideos.getImg(),viewHolder.item_img,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @TargetApi(16)
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                int width = view.getMeasuredWidth();
                float scale = ((float)width) / bitmap.getWidth();
                int height = Math.round(bitmap.getHeight() * scale);

                ViewGroup.LayoutParams mParams = view.getLayoutParams();
                // The adapter holds no Context, so the application instance from MyApplet is
                // passed to PublicMethod.Dp2Px with 150.
                mParams.height =  PublicMethod.Dp2Px(MyApplet.getInstance(),150);
                view.setLayoutParams(mParams);

                ((ImageView)view).setImageBitmap(null);
                ((ImageView)view).setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Logs the video id at verbose level on every bind, including for recycled rows.
        Log.v("SSSSSSSSSS"  ,""+niceVideos.getVideo_id());
        viewHolder.tv_living_content.setText(niceVideos.getTitle());
        return convertView;
    }
}
