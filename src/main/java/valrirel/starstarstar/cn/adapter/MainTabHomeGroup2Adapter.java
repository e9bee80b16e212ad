/*
 * Adapts a list of top players for the home page into rows with a rank badge, avatar, name,
 * popularity figure and two buttons. Rows whose user id is null become placeholders that show only
 * the popularity icon. Other rows get a position-based badge and an avatar that opens
 * YourPersonalActivity with the user id. Both buttons report back through the hosting context,
 * which must implement ChatShowFace. The first sends "add_populor" and the second "vote_share",
 * each with code 10 and the row's user id.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class MainTabHomeGroup2Adapter extends BaseAdapter {
    private Context mContext;
    private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list;
    private BitmapUtils bitmap;
    /**
     * Both colors are resolved once from resources and reused for every row: red when the buttons
     * are enabled, gray when they are disabled.
     */
    private int color_red;
    private int color_gray;

    public MainTabHomeGroup2Adapter(Context mContext, List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list) {
        this.list = list;
        this.mContext = mContext;
        this.bitmap = new BitmapUtils(mContext);
        color_red = mContext.getResources().getColor(R.color.red_e);
        color_gray = mContext.getResources().getColor(R.color.gray_e);
    }

    /**
     * Sets only the context, leaving the list and the bitmap loader null and both colors at 0.
     */
    public MainTabHomeGroup2Adapter(Context mContext) {
        this.mContext = mContext;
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
        // Because a reused view may still show another row's state, each branch below sets
        // visibility, avatar and listeners explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_home_item_2, null);
        }
        CircleImageView nav_pic1 = Tools.AppViewHolder.get(convertView, R.id.nav_pic1);
        final TextView tv_homeiten_00 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_00);
        TextView tv_homeiten_02 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_02);
        TextView tv_homeiten_03 = Tools.AppViewHolder.get(convertView, R.id.tv_homeiten_03);
        final Button bt_homeiten_01 = Tools.AppViewHolder.get(convertView, R.id.bt_homeiten_01);
        Button bt_homeiten_02 = Tools.AppViewHolder.get(convertView, R.id.bt_homeiten_02);
        // Placeholder row: the popularity icon replaces the rank badge, the avatar listener and
        // image are cleared, and the name, popularity and both buttons are hidden.
        if (list.get(position).getUser_id() == null) {
            tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_icon);
            nav_pic1.setOnClickListener(null);
            nav_pic1.setImageDrawable(null);
            tv_homeiten_02.setVisibility(View.GONE);
            tv_homeiten_03.setVisibility(View.GONE);
            bt_homeiten_01.setVisibility(View.GONE);
            bt_homeiten_02.setVisibility(View.GONE);
        } else {
            // The rank is position plus one. For example, position 2 gives 3 and the num3 badge,
            // while position 7 gives 8 and the default case removes the background.
            int num = position + 1;
            switch (num) {
                case 1:
                    tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num1);
                    break;
                case 2:
                    tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num2);
                    break;
                case 3:
                    tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num3);
                    break;
                case 4:
                    tv_homeiten_00.setBackgroundResource(R.drawable.player_popular_num4);
                    break;
                default:
                    tv_homeiten_00.setBackgroundResource(0);
                    break;
            }
            // Restores the views that a placeholder row hid, in case this view was last used for
            // one.
            tv_homeiten_00.setVisibility(View.VISIBLE);
            tv_homeiten_02.setVisibility(View.VISIBLE);
            tv_homeiten_03.setVisibility(View.VISIBLE);
            bt_homeiten_01.setVisibility(View.VISIBLE);
            bt_homeiten_02.setVisibility(View.VISIBLE);
            tv_homeiten_02.setText(list.get(position).getApp_name());
            tv_homeiten_03.setText(list.get(position).getPopular());
            bitmap.display(nav_pic1, list.get(position).getUser_img());
            if (list.get(position).getUser_id() != null) {
                // The click reads the list at its captured position when tapped, so the user id
                // sent is the one stored there at that moment.
                nav_pic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, YourPersonalActivity.class);
                        intent.putExtra("uid", list.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        // Evaluated for every row, including placeholders. Only the exact string "0" disables the
        // buttons and grays them, and a disabled button ignores the listeners set below.
        if (!list.get(position).getNHasUpVideo().equals("0")) {
            bt_homeiten_01.setEnabled(true);
            bt_homeiten_01.setTextColor(color_red);
            bt_homeiten_02.setEnabled(true);
            bt_homeiten_02.setTextColor(color_red);
        } else {
            bt_homeiten_01.setEnabled(false);
            bt_homeiten_01.setTextColor(color_gray);
            bt_homeiten_02.setEnabled(false);
            bt_homeiten_02.setTextColor(color_gray);
        }
        // The first button sends the tag "add_populor" with code 10 and the user id to the
        // ChatShowFace context; a context of another type makes the cast throw.
        bt_homeiten_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatShowFace) mContext).callBackMainAct(10, "add_populor",list.get(position).getUser_id());
            }
        });
        // The second button sends "vote_share" in the same way, also with code 10.
        bt_homeiten_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatShowFace) mContext).callBackMainAct(10, "vote_share", list.get(position).getUser_id());
            }
        });
        return convertView;
    }
}
