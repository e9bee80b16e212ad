/*
 * Shows a praise ranking in which each row has a rank, a nickname, a praise count and an avatar;
 * tapping a row opens YourPersonalActivity for that user. The constructor's list backs getCount,
 * getItem and getView, and its BitmapUtils loads the avatars. It uses the shared happy_love_item
 * layout but never changes the im_rank_* icons, so rows keep the icon visibility the layout
 * inflates with.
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
import valrirel.starstarstar.cn.protocol.HappyLoveRun;
import valrirel.starstarstar.cn.utils.Tools;

public class HappyLovePraiseAdapter extends BaseAdapter{
    private Context mContext;
    private List<HappyLoveRun.HappyLoveBean.Body.HappyLove> list;

    private BitmapUtils bitmap;
    /**
     * Stores the caller's list as is; changes to it appear after the owner calls
     * notifyDataSetChanged.
     */
    public HappyLovePraiseAdapter(Context mContext,
                            List<HappyLoveRun.HappyLoveBean.Body.HappyLove> mlist) {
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
        // The id is the position, not a value from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.happy_love_item, null);
        }

         final HappyLoveRun.HappyLoveBean.Body.HappyLove praise=list.get(position);
        TextView happy_item_text= (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_nick);
        TextView happy_love_praise = (TextView) Tools.AppViewHolder.get(convertView, R.id.happy_love_praise);
        ImageView happy_love_image = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_image);
        ImageView happy_love_pers = (ImageView) Tools.AppViewHolder.get(convertView, R.id.happy_love_pers);
        TextView happy_item_tvnum=(TextView)Tools.AppViewHolder.get(convertView,R.id.happy_item_tvnum);
        // Rank is position + 1. Ranks 1 to 5 show happy_love_pers; from rank 6 on it is INVISIBLE,
        // which keeps its space. For example, position 4 gives rank 5 and shows the image, and
        // position 5 gives rank 6 and hides it.
        int num=position+1;
        if(num<position) {
            happy_item_tvnum.setText("0" + num);
        }else {
            if(num<=5) {
                happy_love_pers.setVisibility(View.VISIBLE);
            } else {
                happy_love_pers.setVisibility(View.INVISIBLE);
            }
            happy_item_tvnum.setText("" + num);
        }

        // Nickname, praise count and avatar are rebound on each call, replacing whatever a
        // recycled view showed.
        happy_item_text.setText(praise.getNick_name());
        happy_love_praise.setText(praise.getPraise());
        bitmap.display(happy_love_image,praise.getUser_img());
        // The listener captures the final entry, so a tap opens the current row's user, passing
        // the id as the string extra "uid".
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
