/*
 * Adapts a list of Notice items into news rows showing a title, creation time, intro and image.
 * Tapping a row opens WebAct with the notice URL, the extra key 12, and a WeiXinShareBean built
 * from the same title, intro and image.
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

import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.WeiXinShareBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 主页封装Adapter(资讯型)
 */
public class MainTabHomeGroup1Adapter extends BaseAdapter {
    private Context mContext;
    private List<Notice> list;
    private BitmapUtils bitmap;

    public MainTabHomeGroup1Adapter(Context mContext, List<Notice> list) {
        this.list = list;
        this.mContext = mContext;
        this.bitmap = new BitmapUtils(mContext);
    }

    /**
     * Stores only the context, so the list and the bitmap loader stay null.
     */
    public MainTabHomeGroup1Adapter(Context mContext) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its child views; only the texts, the image and the click listener
        // are replaced for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_home_item_1, null);
        }
        TextView bodyTitle = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_title);
        TextView bodyTime = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_time);
        TextView bodyContent = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_content);
        ImageView bodyIcon = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_icon);
        bodyTitle.setText(list.get(position).getTitle());
        bodyTime.setText(list.get(position).getCreate_at());
        bodyContent.setText(list.get(position).getIntro());
        bitmap.display(bodyIcon, list.get(position).getImg());
        // The listener is replaced on every bind so that a recycled row does not open the notice
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(mContext, WebAct.class);
                inetnt.putExtra("key", 12);
                // The share bean repeats the row's title, intro and image, and the URL is sent as
                // a separate extra.
                WeiXinShareBean bean = new WeiXinShareBean(list.get(position).getTitle(), list.get(position).getIntro(), list.get(position).getImg());
                inetnt.putExtra("bean", bean);
                inetnt.putExtra("url", list.get(position).getUrl());
                mContext.startActivity(inetnt);
            }
        });
        return convertView;
    }
}
