/*
 * Fills a ranked list with one row per entry, showing a rank number, a nickname, a praise count
 * and an avatar; tapping a row opens YourPersonalActivity for that user. The list given to the
 * constructor backs getCount, getItem and getView. The BitmapUtils created in the constructor
 * loads the avatars. getView reuses recycled row views and rewrites the rank, texts, image and
 * click listener for its position on each call.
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

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HappyDreamRun;
import valrirel.starstarstar.cn.utils.Tools;

public class HappyDreamPraiseAdapter extends BaseAdapter{
    private Context mContext;
    private List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> list;
    private BitmapUtils bitmap;
    /**
     * Holds the caller's list directly, without copying it, so the adapter reflects that list's
     * contents.
     */
    public HappyDreamPraiseAdapter(Context mContext,
                               List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> mlist) {
        list = mlist;
        this.mContext = mContext;
        bitmap = new BitmapUtils(mContext);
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
        // The id is the row position, not anything taken from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.happy_love_item, null);
        }

        final HappyDreamRun.HappyDreamBean.Body.HappyDreamList praise=list.get(position);
        TextView happy_item_text= (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_nick);
        TextView happy_love_praise = (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_praise);
        ImageView happy_love_image = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_image);
        ImageView happy_love_pers= (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_pers);
        TextView happy_item_tvnum=(TextView)Tools.AppViewHolder.get(convertView,R.id.happy_item_tvnum);

        //排名
        int num=position+1;
        // Rank is the 1-based position, so position 0 shows "1" and position 9 shows "10". Both
        // branches hide happy_love_pers in this adapter, so no row shows that image.
        if(num<position) {
            happy_item_tvnum.setText("0" + num);
            happy_love_pers.setVisibility(View.INVISIBLE);
        }else {
            happy_love_pers.setVisibility(View.INVISIBLE);
            happy_item_tvnum.setText("" + num);
        }
        // Praise count and nickname come straight from the entry's getters on every bind.
        happy_love_praise.setText(praise.getPraise());
        happy_item_text.setText(praise.getNick_name());
        bitmap.display(happy_love_image,praise.getUser_img());
        // The listener captures the final praise entry, so a recycled view opens the profile for
        // its current row. The user id is passed as the string extra "uid".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, YourPersonalActivity.class);
                intent.putExtra("uid",""+praise.getUser_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
