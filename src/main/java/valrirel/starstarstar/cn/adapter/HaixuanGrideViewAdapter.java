/*
 * Binds RankStuList entries to grid cells using a view holder. The first inflate finds the three
 * views and stores them in the cell's tag, and later binds read them back. The avatar is loaded
 * through Universal Image Loader's shared instance.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.RankStuList;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Grid of preliminary entries showing avatar, name and popularity.
 */
public class HaixuanGrideViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RankStuList> mListData;

    public HaixuanGrideViewAdapter(Context context, ArrayList<RankStuList> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    /**
     * Appends to the held list; the caller calls notifyDataSetChanged.
     */
    public void addData(ArrayList<RankStuList> listData) {
        // The held list is the caller's own object, so the caller's list grows too.
        mListData.addAll(listData);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before any data arrives.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.contest_haixuan_grid_item, null);
            holder.head_img = (ImageView) convertView.findViewById(R.id.contest_grid_img);
            holder.name = (TextView) convertView.findViewById(R.id.contest_grid_name);
            holder.popularity = (TextView) convertView.findViewById(R.id.contest_grid_popular);
            // Keeping the holder in the tag lets recycled cells skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RankStuList info = mListData.get(position);
        // Joining with "" turns whatever the getter returns into a String, so setText treats it as
        // text and not, as with an int, as a resource id. A null value shows as "null".
        holder.name.setText(info.getNick_name() + "");
        holder.popularity.setText(info.getPopular() + "");
        // ImageLoader.getInstance() must already be initialized with a configuration before any
        // cell is bound.
        ImageLoader.getInstance().displayImage(info.getUser_img(), holder.head_img);
        return convertView;
    }

    class Holder {
        ImageView head_img;
        TextView name;
        TextView popularity;
    }
}
