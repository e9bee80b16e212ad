/*
 * Builds one page of a face grid from the resIds and texts arrays in ICONFace. Each page takes up
 * to 28 consecutive entries, starting at page * 28, and stores them as FaceItem objects in the
 * MyImgAdapterBaseAbs list. getView shows each face's drawable as the cell background.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import valrirel.starstarstar.cn.entity.FaceItem;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.ICONFace;

public class FaceAdapter extends MyImgAdapterBaseAbs<FaceItem> implements ICONFace{

    private Context mContext;
    private LayoutInflater mInflater;

    public FaceAdapter(Context context, int page) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 28 faces per page
        int start = page * 28;
        // The end index is clamped to the array size. For example, if resIds held 60 entries, page
        // 2 would cover 56 to 59 and hold 4 faces, and page 3 would start at 84 and stay empty.
        int stop = start + 28;
        if (stop > resIds.length) {
            stop = resIds.length;
        }
        Log.i("mzc","start:"+start+";stop:"+stop);
        for (int i = start; i < stop; i++) {
            FaceItem expression = new FaceItem();
            expression.resId = resIds[i];
            // texts is read at the same indices as resIds, so it needs at least as many entries.
            expression.text = texts[i];
            // Each face is appended to the end of the base class list, keeping array order within
            // the page.
            addToListBack(expression);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.face_item, null);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.expression_item_image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FaceItem item = (FaceItem)getItem(position);
        // The face drawable is set as the cell background rather than as the image content.
        holder.imageView.setBackgroundResource(item.resId);
        return convertView;
    }

    private class Holder {
        public ImageView imageView;
    }
}
