package valrirel.starstarstar.cn.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list of T whose rows are all itemLayoutId: subclasses fill a row in convert.
 * The list is held by reference (mDatas).
 */
public abstract class BaseAdapterHelper<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public BaseAdapterHelper(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    /** Fills the row of holder with item. */
    public abstract void convert(int postion, ViewHolder holder, T item);
}
