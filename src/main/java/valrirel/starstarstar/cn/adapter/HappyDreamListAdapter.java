/*
 * Feeds a list view with venue rows that show a name, a city, a remote image and a distance in
 * kilometres; tapping a row opens KtvDetailActivity for that venue. getCount, getItem and getView
 * all read the list passed to the two-argument constructor. That constructor also creates the
 * BitmapUtils loader that getView uses for images. Row views are recycled: one is inflated only
 * when the list view hands none back, and the fields getView binds are rewritten on every call.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

import valrirel.starstarstar.cn.valrirel.KtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.utils.Tools;

public class HappyDreamListAdapter extends BaseAdapter {
    private Context mContext;
    private List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> list;
    private com.lidroid.xutils.BitmapUtils bitmap;
    /**
     * Keeps the caller's list reference, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public HappyDreamListAdapter(Context mContext,
                                List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> list) {
        this.list = list;
        this.mContext = mContext;
        bitmap = new com.lidroid.xutils.BitmapUtils(mContext);
    }
    /**
     * Stores only the context. getCount, getItem and getView read list, and getView also uses
     * bitmap; only the two-argument constructor assigns either of them.
     */
    public HappyDreamListAdapter(Context mContext) {
        this.mContext = mContext;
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
        // The row id is the position itself, so an id follows the slot, not the venue, if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // A recycled convertView already has the happy_new_action_item4 layout, so inflation
        // happens only for a fresh row.
        if (convertView == null) {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(
                    R.layout.happy_new_action_item4, null);
        }
        final KtvInfoRun.KtvInfoResultBean.Body.Ktv music = list.get(position);
        ImageView dreamIcon = (ImageView) Tools.AppViewHolder.get(convertView,
                R.id.iv_image_background);
        TextView dreamName = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.happy_dream_ktv_name);
        TextView dreamPosition = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.happy_dream_ktv_position);
        TextView tv_happy_zan = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_zan);
        TextView tv_happy_piao = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_piao);
        TextView tv_happy_gift = (TextView) Tools.AppViewHolder.get(convertView,
                R.id.tv_happy_gift);
        TextView dream_ktv_distance=(TextView)Tools.AppViewHolder.get(convertView,R.id.dream_ktv_distance);
        dreamName.setText(music.getName());
        dreamPosition.setText(music.getCity());
        bitmap.display(dreamIcon, music.getImg());
        // Distance is shown only when it is positive; otherwise the text is cleared so a recycled
        // row does not keep an earlier row's distance. Example: 1234 / 1000.0 = 1.234, which
        // "#.00" formats as "1.23km"; 500 gives ".50km" because # drops the leading zero.
        if (list.get(position).getDistance()>0){
            DecimalFormat df = new DecimalFormat("#.00");
            dream_ktv_distance.setText(df.format(list.get(position).getDistance()/1000.0)+"km");
        }else{
            dream_ktv_distance.setText("");
        }
        // A new listener is attached on every bind and captures the final music entry, so a
        // recycled view opens the venue it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KtvDetailActivity.class);
                // Id and name are sent as string extras through "" + value, which turns a null
                // into the text "null".
                intent.putExtra("ktv_id", "" + music.getId());
                intent.putExtra("ktv_name",""+music.getName());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
