/*
 * Lists purchase types as pakage_favour rows with a name, a comment and two price labels, over a
 * list held by reference from the constructor. Selection works through an isCheck flag on each
 * item. updata sets it on one index and clears it elsewhere, getView draws checked rows with
 * red_select, and getSelItem finds the checked one.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvBuyTypeRun;
import valrirel.starstarstar.cn.utils.Tools;

@SuppressLint("NewApi")
public class PakageFavorableAdapter extends BaseAdapter {

    int index;
    Context context;
    private List<KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType> buyList;

    public PakageFavorableAdapter(Context context, List<KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType> buyList) {
        this.context = context;
        this.buyList = buyList;
    }

    public void clear() {
        buyList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return buyList.size();
    }

    /**
     * getItem returns the position itself as an Integer, not the purchase type. Row data is read
     * from buyList directly.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int m, View convertView, ViewGroup parent) {
        // index only carries the position into the list lookup below, and it is overwritten on
        // each call.
        index = m;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.pakage_favour, null);
        }
        KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType buy = buyList.get(index);
        TextView favourName = Tools.AppViewHolder.get(convertView, R.id.favour_name);
        TextView favourComment = Tools.AppViewHolder.get(convertView, R.id.favour_comment);
        TextView favourLow = Tools.AppViewHolder.get(convertView, R.id.favour_price_low);
        TextView favourTop = Tools.AppViewHolder.get(convertView, R.id.favour_price_top);
        favourName.setText(buy.getName());
        favourComment.setText(buy.getComment());
        favourLow.setText(buy.getPrice_name());
        favourTop.setText(buy.getSale_price_name());
        if (buy.isCheck) {
            convertView.setBackgroundResource(R.drawable.red_select);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }


    /**
     * Scans in list order and returns the first entry with isCheck set, or null when no entry has
     * it.
     */
    public KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType getSelItem() {
        for (int i = 0; i < buyList.size(); i++)
            if (buyList.get(i).isCheck) {
                return buyList.get(i);
            }
        return null;
    }

    /**
     * Leaves at most one entry checked: the one at idx, or none when idx lies outside 0 to size
     * minus one. The printed index goes to standard output.
     */
    public void updata(int idx) {
        System.out.println("index:" + idx);
        for (int i = 0; i < buyList.size(); i++) {
            if (i == idx) {
                buyList.get(i).isCheck = true;
            } else {
                buyList.get(i).isCheck = false;
            }
        }
        this.notifyDataSetChanged();
    }
}
