/*
 * Binds news entries to fragment_area_01 rows with title, intro, creation time and an icon loaded
 * through BitmapUtils. Tapping a row opens WebAct with the fixed "key" value 11 and the entry's
 * url.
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
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.protocol.AreaNewRun;
import valrirel.starstarstar.cn.utils.Tools;

public class AreaActionNewsAdapter extends BaseAdapter{
    private List<AreaNewRun.AreaNewBean.Body.AreaNew> list;
    private Context mContext;
    private BitmapUtils bitmap;

    /**
     * Keeps the caller's list by reference; BitmapUtils is created here for this context.
     */
    public AreaActionNewsAdapter(Context context, List<AreaNewRun.AreaNewBean.Body.AreaNew> list) {
        this.list = list;
        this.mContext=context;
        this.bitmap=new BitmapUtils(context);
    }
    public AreaActionNewsAdapter(Context context) {
        this.mContext=context;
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
        // Returns the position itself, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A view handed back for recycling skips inflation and is refilled below.
        if(v==null){
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_area_01, null);
        }
        // Declared final so the row's click listener can read its url.
        final AreaNewRun.AreaNewBean.Body.AreaNew area = list.get(position);
        ImageView icon=(ImageView)Tools.AppViewHolder.get(v,R.id.area_news_icon);
        TextView title=(TextView)Tools.AppViewHolder.get(v, R.id.area_news_title);
        TextView content=(TextView)Tools.AppViewHolder.get(v, R.id.area_news_content);
        TextView time=(TextView)Tools.AppViewHolder.get(v, R.id.area_news_time);
        title.setText(area.getTitle());
        content.setText(area.getIntro());
        time.setText(area.getCreate_at());
        bitmap.display(icon,area.getImg());
        // A fresh listener is set on each bind, so a recycled row opens its current entry's url
        // rather than an earlier one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt=new Intent(mContext,WebAct.class);
                inetnt.putExtra("key",11);
                inetnt.putExtra("url",area.getUrl());
                mContext.startActivity(inetnt);

            }
        });
        return v;
    }

}
