/*
 * Works like MusicVoiceAdapter but inflates music_voice_item2: rows show song name and singer, and
 * the row button opens MusicSetActivity with the song and, when present, the category string. A
 * Holder kept in the view tag avoids repeated lookups. The adapter edits the caller's list, and
 * only clear refreshes the view on its own.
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

import java.io.Serializable;
import java.util.List;

import valrirel.starstarstar.cn.valrirel.MusicSetActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicSongBean;

public class MusicVoiceAdapter2 extends BaseAdapter {

    private List<MusicSongBean> list;
    private Context mContext;

    private BitmapUtils bitmap;

    private String song_cate;



    /**
     * A null song_cate is allowed; taps then omit the "song_cate" extra.
     */
    public MusicVoiceAdapter2(List<MusicSongBean> list, Context mContext, String song_cate) {
        this.list = list;
        this.mContext = mContext;
        this.song_cate = song_cate;
    }


    /**
     * Appends without notifying; call notifyDataSetChanged afterwards for the rows to show.
     */
    public void addData(List<MusicSongBean> newlist) {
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

        // New rows are inflated from music_voice_item2 and their views tagged once; recycled rows
        // take the Holder back from the tag.
        if (convertView == null) {
            hoder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_voice_item2, null);
            hoder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
            hoder.tv_music_singer = (TextView) convertView.findViewById(R.id.tv_music_singer);
            hoder.button_btn_music = (TextView) convertView.findViewById(R.id.button_btn_music);
            convertView.setTag(hoder);
        } else {
            hoder = (Holder) convertView.getTag();
        }
        MusicSongBean userItem = (MusicSongBean) getItem(position);

        hoder.tv_music_name.setText(userItem.getName());
        hoder.tv_music_singer.setText(userItem.getSinger());
        // Reassigned on each bind so that the button on a recycled row refers to the current
        // position.
        hoder.button_btn_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MusicSetActivity.class);
                if(song_cate != null){
                    intent.putExtra("song_cate", song_cate);
                }
                // The bean from the list is cast to Serializable for putExtra, so the cast fails
                // at runtime unless MusicSongBean implements Serializable.
                intent.putExtra("song",(Serializable)list.get(position));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class Holder {
        public TextView button_btn_music;
        public TextView tv_music_name;
        public TextView tv_music_singer;
    }

}
