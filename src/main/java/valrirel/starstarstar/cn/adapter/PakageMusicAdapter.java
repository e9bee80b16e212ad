/*
 * Shows music packs from the constructor's list in pakage_auto_view rows. It fills only the name,
 * the comment and a quantity label, even though the holder also finds price, unit and icon views.
 * Single selection runs through the isCheck flag on each pack: updata sets it on one index,
 * getView paints checked rows red_select and the others white, and getSelItem returns the checked
 * pack. clear empties the caller's own list and redraws.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicChooseRun;

@SuppressLint("NewApi")
public class PakageMusicAdapter extends BaseAdapter {

    int index;
    Context context;
    Holder holder = null;
    private List<MusicChooseRun.MusicChooseResultRun.Body.Pack> lItems;

    public PakageMusicAdapter(Context context, List<MusicChooseRun.MusicChooseResultRun.Body.Pack> lItems) {
        this.context = context;
        this.lItems = lItems;
    }

    @Override
    public int getCount() {
        return lItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the pack; pack data comes from lItems.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Clearing the shared list also drops any selection, since getSelItem then finds nothing.
     */
    public void clear() {
        lItems.clear();
        notifyDataSetChanged();
    }
    @Override
    public View getView(int m, View convertView, ViewGroup parent) {
        index = m;
        // A new row has its child views looked up once and stored with setTag, and a recycled row
        // takes them back from getTag. Because of this, the tag must always be a Holder.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.pakage_auto_view, null);
            holder.namestr = (TextView) convertView.findViewById(R.id.name);
            holder.commentstr = (TextView) convertView.findViewById(R.id.comment);
            holder.pricestr = (TextView) convertView.findViewById(R.id.price);
            holder.unitstr = (TextView) convertView.findViewById(R.id.unit);
            holder.im_icon = (ImageView) convertView.findViewById(R.id.checkbox_pakage);
            holder.priceNew = (TextView) convertView.findViewById(R.id.priceNew);
            holder.unitNew = (TextView) convertView.findViewById(R.id.unitNew);
            holder.num = (TextView) convertView.findViewById(R.id.tv_taocan_num);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MusicChooseRun.MusicChooseResultRun.Body.Pack music_pack = lItems.get(index);
        holder.commentstr.setText(music_pack.getComment());
        holder.namestr.setText(music_pack.getName());
        // The label reads 数量： followed by the pack's num; for example, num 3 shows 数量：3.
        holder.num.setText("数量：" + music_pack.getNum());
        if (music_pack.isCheck) {
            convertView.setBackgroundResource(R.drawable.red_select);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public MusicChooseRun.MusicChooseResultRun.Body.Pack getSelItem() {
        for (int i = 0; i < lItems.size(); i++)
            if (lItems.get(i).isCheck) {
                return lItems.get(i);
            }
        return null;
    }

    /**
     * Checks only the pack at idx and clears all the others, then redraws so the backgrounds
     * follow. An idx out of range clears every pack.
     */
    public void updata(int idx) {
        System.out.println("index:" + idx);
        for (int i = 0; i < lItems.size(); i++) {
            if (i == idx) {
                lItems.get(i).isCheck = true;
            } else {
                lItems.get(i).isCheck = false;
            }
        }
        this.notifyDataSetChanged();
    }

    private class Holder {
        TextView namestr;
        TextView commentstr;
        TextView pricestr;
        TextView unitstr;
        TextView priceNew;
        TextView unitNew;
        TextView num;
        ImageView im_icon;
    }

}
