/*
 * Binds FilterBean rows and colours each label by its isSelect flag. The adapter only reads the
 * flags, so a caller that moves the selection with setIsSelect must call notifyDataSetChanged to
 * recolour the rows.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Rows of the KTV filter screen: each label, the chosen one in red.
 */
public class KtvFilterAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FilterBean> list;

    public KtvFilterAdapter(Context mContext, ArrayList<FilterBean> list) {
        this.mContext = mContext;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ktv_filter_item, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.ktv_filter_name);
        FilterBean bean = list.get(position);
        tv_name.setText(bean.getName());
        // Both colours are set, one or the other, on every bind, so a recycled row never keeps the
        // previous row's red_e.
        tv_name.setTextColor(mContext.getResources().getColor(
                bean.getIsSelect() ? R.color.red_e : R.color.gray_e));
        return convertView;
    }
}
