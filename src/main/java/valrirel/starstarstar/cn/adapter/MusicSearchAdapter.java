/*
 * Lists songs from a search result by name and singer, with a per-row button that opens
 * MusicSetActivity to order the song. Rows keep a Holder in the view tag, so child lookups happen
 * only when a row is first inflated. The adapter shares the caller's list: clear refreshes the
 * view, and addData leaves the refresh to the caller.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.MusicSetActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicSearchRun;
import valrirel.starstarstar.cn.protocol.MusicSongBean;

public class MusicSearchAdapter extends BaseAdapter {

    private List<MusicSearchRun.MusicSearchResultBean.Body.Song> list;
    private Context mContext;

    private BitmapUtils bitmap;

    public MusicSearchAdapter(List<MusicSearchRun.MusicSearchResultBean.Body.Song> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        bitmap = new BitmapUtils(mContext);

    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void addData(List<MusicSearchRun.MusicSearchResultBean.Body.Song> newlist) {
        list.addAll(newlist);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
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

        Holder hoder = null;

        // A null convertView means a new row, so it is inflated and its three views are found once
        // and tagged; recycled rows reuse the tagged Holder.
        if (convertView == null) {
            hoder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.music_voice_item, null);
            hoder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
            hoder.tv_music_singer = (TextView) convertView.findViewById(R.id.tv_music_singer);
            hoder.button_btn_music = (TextView) convertView.findViewById(R.id.button_btn_music);
            convertView.setTag(hoder);
        } else {
            hoder = (Holder) convertView.getTag();
        }
        MusicSearchRun.MusicSearchResultBean.Body.Song songItem = (MusicSearchRun.MusicSearchResultBean.Body.Song) getItem(position);

        hoder.tv_music_name.setText(songItem.getName());
        hoder.tv_music_singer.setText(songItem.getSinger());
        // Set on every bind so that a recycled button acts on the row's current position.
        hoder.button_btn_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MusicSetActivity.class);
                intent.putExtra("chovice", "点歌");
                // Copies singer, name and code from the search result into a new MusicSongBean,
                // the type MusicSetActivity receives under "song"; "chovice" carries the fixed
                // text 点歌.
                MusicSongBean songBean = new MusicSongBean();
                songBean.setSinger(list.get(position).getSinger());
                songBean.setName(list.get(position).getName());
                songBean.setCode(list.get(position).getCode());
                intent.putExtra("song", songBean);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views so that getView skips findViewById on recycled rows.
     */
    class Holder {
        public TextView button_btn_music;
        public TextView tv_music_name;
        public TextView tv_music_singer;
    }

}
