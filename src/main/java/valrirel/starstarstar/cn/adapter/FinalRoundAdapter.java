/*
 * Shows a list of strings, one per row. The constructor passes the context, the list and an item
 * layout id up to BaseAdapterHelper, and convert puts each row's string into that row's view.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.adapter.baseadapter.BaseAdapterHelper;
import valrirel.starstarstar.cn.adapter.baseadapter.ViewHolder;

public class FinalRoundAdapter extends BaseAdapterHelper<String> {

    public FinalRoundAdapter(Context context, List list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void convert(int postion, ViewHolder holder, String item) {
        // The root view of itemLayoutId must be a TextView; any other root makes this cast throw
        // ClassCastException.
        TextView textView = (TextView) holder.getConvertView();
        textView.setText(item);

    }
}
