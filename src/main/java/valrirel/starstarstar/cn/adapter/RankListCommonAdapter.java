/*
 * Generic adapter over BaseAdapterHelper whose item views are RankListItemView instances; convert
 * stamps each row with its 1-based rank and hands the view and item to a listener that fills in
 * the rest.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.baseadapter.BaseAdapterHelper;
import valrirel.starstarstar.cn.adapter.baseadapter.ViewHolder;
import valrirel.starstarstar.cn.view.RankListItemView;

public class RankListCommonAdapter<T> extends BaseAdapterHelper<T> {
    private AdapterConverListener<T> mListener;

    public RankListCommonAdapter(Context context, List<T> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(int postion, ViewHolder holder, T item) {
        RankListItemView convertView = (RankListItemView) holder.getConvertView();
        // Position 0 shows as rank 1, so ranks follow list order.
        convertView.setRank(postion + 1);
        // setConvertListener must be called before the list first renders, since mListener is used
        // here unchecked.
        mListener.onConvert(convertView, item);
    }

    /**
     * Swaps the list reference without notifying observers, unlike addData; the caller triggers
     * the redraw.
     */
    public void resetData(ArrayList<T> listData) {
        mDatas = listData;
    }

    public void addData(ArrayList<T> listData) {
        mDatas.addAll(listData);
        notifyDataSetChanged();
    }

    public interface AdapterConverListener<T> {
        void onConvert(RankListItemView RankListItemView, T data);
    }

    public void setConvertListener(AdapterConverListener<T> convertListener) {
        mListener = convertListener;
    }
}
