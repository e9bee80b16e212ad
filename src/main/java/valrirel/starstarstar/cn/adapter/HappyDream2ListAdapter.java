/*
 * Lists happy-dream entries. Each row shows the user image as a background, a KTV icon, the
 * nickname and the KTV name, with images loaded through xUtils BitmapUtils. Tapping a row opens
 * HappyKtvDetailActivity with the entry's ktv_id and ktv_name passed as String extras.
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

import java.util.List;

import valrirel.starstarstar.cn.valrirel.HappyKtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.HappyDreamRun;
import valrirel.starstarstar.cn.utils.Tools;

public class HappyDream2ListAdapter extends BaseAdapter {

    private Context mContext;
    private List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> list;
    private BitmapUtils bitmap;

    public HappyDream2ListAdapter(Context context,
                                List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> list) {
        super();
        this.list = list;
        mContext = context;
        bitmap = new BitmapUtils(context);
    }

    /**
     * Sets only the context, so list and bitmap stay null with this constructor.
     */
    public  HappyDream2ListAdapter(Context mContext){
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.happy_new_action_item5, null);
        }

        // Declared final so the click listener below captures the entry bound to this row at this
        // time.
        final HappyDreamRun.HappyDreamBean.Body.HappyDreamList dream = list.get(position);

        ImageView dreamBack = Tools.AppViewHolder.get(convertView, R.id.iv_image_background);
        ImageView dreamIcon = Tools.AppViewHolder.get(convertView, R.id.happy_dream_ktv_icon);
        TextView dreamName = Tools.AppViewHolder.get(convertView, R.id.happy_dream_user_name);
        TextView dreamKtv = Tools.AppViewHolder.get(convertView,R.id.happy_dream_music_name);
        dreamName.setText(dream.getNick_name());
        dreamKtv.setText(dream.getKtv_name());
        bitmap.display(dreamBack,dream.getUser_img());
        bitmap.display(dreamIcon,dream.getKtv_img());
        // The row's listener is replaced on every bind, so a recycled row opens the entry it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HappyKtvDetailActivity.class);
                // Prefixing "" turns both extras into Strings, so a null id or name arrives as
                // "null".
                intent.putExtra("ktv_id",""+dream.getKtv_id());
                intent.putExtra("ktv_name",""+dream.getKtv_name());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

}
