/*
 * Shows the user's ordered songs with song, singer, KTV name plus time, and a status label.
 * getOrderedStateText turns the status code into label text through the parallel strCode and
 * strText tables. Rows whose label comes out empty hide it. A tap on the label of a status 4 or 5
 * row opens BasicMapActivity with the KTV's address and map position.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.BasicMapActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.MusicOrderBean;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

/**
 * 已点歌曲界面适配器
 */
public class MusicOrderedAdapter extends BaseAdapter {
    private ArrayList<MusicOrderBean> list;
    private Context context;
    public MusicOrderedAdapter(Context c, ArrayList<MusicOrderBean> beans){
        this.context = c;
        this.list = beans;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MusicOrderBean, so callers must read the list for
        // row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.music_ordered_item, null);
        }

        TextView tv_song = Tools.AppViewHolder.get(convertView, R.id.tv_song);
        TextView tv_singer = Tools.AppViewHolder.get(convertView, R.id.tv_singer);
        TextView tv_song_state = Tools.AppViewHolder.get(convertView, R.id.tv_song_state);
        TextView tv_timetext = Tools.AppViewHolder.get(convertView, R.id.tv_timetext);
        tv_song.setText(list.get(position).getSong_name());
        tv_singer.setText(list.get(position).getSinger_name());
        // Name and time are joined with no separator, e.g. name "K1" and time "20:00" give
        // "(K120:00)".
        tv_timetext.setText("("+list.get(position).getKtv_name() +list.get(position).getTime()+")");
        String state = getOrderedStateText(list.get(position).getStatus_state());
        tv_song_state.setText(state != null ? state : "");
        // Codes mapped to "" (0 and 6) and unknown codes, whose null result became "" above, both
        // land here and hide the label; INVISIBLE keeps its space.
        if (Utils.isNullOrEmpty(tv_song_state.getText().toString().trim())) {
            tv_song_state.setVisibility(View.INVISIBLE);
        } else {
            tv_song_state.setVisibility(View.VISIBLE);
            tv_song_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For single-character states this is true only for "4" and "5", the two 去演唱
                    // labels; taps on other labels do nothing.
                    if("45".contains(list.get(position).getStatus_state().trim())){
                        Intent intent = new Intent(context, BasicMapActivity.class);
                        intent.putExtra("city","");
                        intent.putExtra("address", list.get(position).getFull_address());
                        intent.putExtra("ktv_position_XY", list.get(position).getA_map());
                        intent.putExtra("ktv_name", list.get(position).getKtv_name());
                        context.startActivity(intent);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Each character's index in strCode is the index of its label in strText, so the two constants
     * must keep the same length and order.
     */
    public static final String strCode = "01234567";

    public static final String[] strText = new String[]{"", "预约中", "预约成功", "预约失败", "去演唱", "去演唱", "", "演唱结束"};

    public static String getOrderedStateText(String s) {
        String out = null;
        if (s == null) {
            return out;
        }

        // The position of the trimmed code in strCode picks the label: "2" gives index 2 and 预约成功,
        // while a code that is not found gives -1 and a null result.
        int index = strCode.indexOf(s.trim());
        if (index > 7 || index < 0) {
            return out;
        }
        return out = strText[index];
    }
}
