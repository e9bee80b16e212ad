/*
 * Binds a list of album entries to rows of item_personal_album1 and keeps a single-selection flag
 * on them. getView fills each row's name, time and description and loads the cover image through
 * BitmapUtils. When the edit view is clicked, it opens an EditAlbumDialog with the stored update
 * and delete callbacks. updata marks one position as checked and refreshes the list; getSelItem
 * then returns that entry.
 */
package valrirel.starstarstar.cn.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.EditAlbumDialog;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AlbumListRun;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;

public class AblumAdapter extends BaseAdapter{
    private List<AlbumListRun.AlbumListBean.Body.Album> list;
    private Context mContext;
    private BitmapUtils bitmap;
    private MyInterFaceMessage.UpdateDialogListener updateCallBack;
    private MyInterFaceMessage.DeleteDialogListener deleteCallBack;

    /**
     * The list is the caller's own instance, not a copy, so clearing it also empties it for the
     * caller.
     */
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public AblumAdapter(Context context, List<AlbumListRun.AlbumListBean.Body.Album> list, MyInterFaceMessage.UpdateDialogListener updateCallBack, MyInterFaceMessage.DeleteDialogListener deleteCallBack) {
        this.list = list;
        this.mContext=context;
        this.bitmap=new BitmapUtils(context);
        this.updateCallBack=updateCallBack;
        this.deleteCallBack=deleteCallBack;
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
        // Ids are positions, so an item's id changes when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A recycled row is reused, so every field and listener below is set again for the new
        // position.
        if(v==null){
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_album1, null);
        }
        final AlbumListRun.AlbumListBean.Body.Album album = (AlbumListRun.AlbumListBean.Body.Album) getItem(position);

        final TextView updata=(TextView)Tools.AppViewHolder.get(v, R.id.tv_personal_edit);
        TextView name=(TextView)Tools.AppViewHolder.get(v, R.id.tv_album_name);
        TextView time=(TextView)Tools.AppViewHolder.get(v, R.id.tv_album_time);
        TextView content=(TextView)Tools.AppViewHolder.get(v, R.id.tv_album_content);
        ImageView image=(ImageView)Tools.AppViewHolder.get(v, R.id.image_album);
        name.setText(album.getName());
        time.setText(album.getAdd_time());
        content.setText(album.getDescribe());
        ablum_id = album.getSpecial_id();
        Log.v("@@@@",""+album.getImg_path());
        bitmap.display(image, album.getImg_path());
        Log.v("#### ",""+album.getSpecial_id());
        // The listener is replaced on every bind, so the dialog gets the position this row shows
        // now, not the one it was first inflated for.
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("position",""+position);
                Dialog dialog=new EditAlbumDialog(mContext, updateCallBack, deleteCallBack,position);
                dialog.show();

            }
        });
        return v;
    }
    private String ablum_id;
    /**
     * Returns the first entry whose isCheck is true, or null when none is checked.
     */
    public AlbumListRun.AlbumListBean.Body.Album getSelItem() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * For pos 2 in a list of four, only index 2 ends up checked; a pos outside the list clears
     * every flag.
     */
    public void updata(int pos) {
        System.out.println("index:" + pos);
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).isCheck = true;
            } else {
                list.get(i).isCheck = false;
            }
        }
        notifyDataSetChanged();
    }
}
