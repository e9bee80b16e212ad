/*
 * Shows a ranking list of RankStuList entries using a holder stored in each row's tag. Each row
 * shows the nickname, the avatar through ImageLoader, the popularity and a one-based rank.
 * resetData and addData change the data but don't notify, so the caller must call
 * notifyDataSetChanged for the list to redraw.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.RankStuList;
import valrirel.starstarstar.cn.valrirel.R;

public class HaixuanRankAdapter extends BaseAdapter {
    private final static String TAG = "HaixuanRankAdapter";
    private ArrayList<RankStuList> mListData;
    private Context mContext;
    
    public HaixuanRankAdapter(Context applicationContext, @NonNull ArrayList<RankStuList> listData) {
        this.mContext = applicationContext;
        this.mListData = listData;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing in
        // getCount.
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
        // Logs every bind at debug level with the row position.
        Log.d(TAG, "postion = " + position);
        Holder holder;
        // The layout is inflated and its four views looked up only when no recycled row is
        // offered. After that, the holder from the tag is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_rank_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
            holder.popularity = (TextView) convertView.findViewById(R.id.popularity);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RankStuList info = mListData.get(position);
        // Appending "" turns the value into a String, so a null nickname shows as "null".
        holder.name.setText(info.getNick_name() + "");
        ImageLoader.getInstance().displayImage(
                info.getUser_img(),
                holder.head_img);
        // Concatenating with "" makes setText take a CharSequence. If the popularity is numeric,
        // an int passed directly would be read as a resource id.
        holder.popularity.setText(info.getPopular()+ "");
        // The rank shown is the one-based position, so the first row shows "1".
        holder.rank.setText((position + 1)+"");
        return convertView;
    }
    
    class Holder{
        TextView name;
        TextView rank;
        ImageView head_img;
        TextView popularity;
    }
    /**
     * First empties the previously held list in place, so any other holder of that same list
     * object sees it emptied. Then it adopts the new list by reference.
     */
    public void resetData(ArrayList<RankStuList> listData) {
        mListData.clear();
        mListData = listData;
    }
    /**
     * Appends into whatever list is currently held, which after resetData is the caller's own list
     * object.
     */
    public void addData(ArrayList<RankStuList> listData){
        mListData.addAll(listData);
    }
}
