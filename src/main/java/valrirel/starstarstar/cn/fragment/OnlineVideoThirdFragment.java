/*
 * Shows a pull-to-refresh list of audience members supplied from outside, and lets the user act on
 * one of them through a bottom popup menu. The host calls refresh with a user list, and refresh
 * rebuilds the adapter over that same list object. The host may then call doWidthResult to pick
 * the pull mode. Tapping a row's triangle icon stores the row index in currentPosition and opens
 * the popup. Each popup option reads the user at that index and reports it to the host activity,
 * which must implement ChatShowFace.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.bean.ChatTalk;
import valrirel.starstarstar.cn.chat.msg.receive.Ulist;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.view.CircleImageView;

public final class OnlineVideoThirdFragment extends Fragment {

    private final static String TAG = "OnlineVideoThirdFragment";
    /**
     * Set in onAttach by casting the host activity; every popup option sends its result through
     * it.
     */
    private ChatShowFace mCallBack;  //  建立以activity为中介的与其他fragment的通信通道。

    private PullToRefreshListView pullToRefreshListView;
    private Context context;
    private MyAdapter adapter;
    private PopupWindow mpopupWindow;
    /**
     * Row index of the last tapped triangle, written by the row click just before showPopMenu; the
     * popup options and getUlistData read it, so it must index a valid entry of the current
     * userList when they run.
     */
    private int currentPosition;
    /**
     * Created in onAttach with one drawable for both the loading and the failed state; getView
     * uses it to load each user's icon.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Shared by the fragment and MyAdapter; refresh and the adapter constructor both replace this
     * reference instead of copying into it.
     */
    private List<Ulist> userList = new ArrayList<Ulist>();
    /**
     * Filled by getUlistData, which leaves exactly one map in it after each call.
     */
    private List<Map<String, String>> chatList = new ArrayList<Map<String, String>>();

    /**
     * Nothing in this class changes it, so doWidthResult always compares pageNum against 1.
     */
    private int page = 1;
    private int perpage = 10;
    private int pageNum = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获得成员activity的对象，与Fragment通信。
     * */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the passed activity when present, else getActivity(); either way the cast throws
        // ClassCastException unless the host implements ChatShowFace.
        if (activity != null) {
            context = activity;
            mCallBack = (ChatShowFace) context;
        } else {
            context = getActivity();
            mCallBack = (ChatShowFace) context;
        }
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.tou);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.tou);
    }

    public int getUserListSize() {
        return userList.size();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; initData does nothing, so the list has no adapter until
        // refresh is called.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.online_video_fragment_third, null);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.online_play_show_audience);
    }

    public void refresh(List<Ulist> ulist) {
        // Empties the old list object before dropping it, so anyone still holding that old list
        // sees it empty.
        userList.clear();
        userList = ulist;
        // Must be assigned before updateAdapter, which notifies through this outer field rather
        // than through itself.
        adapter = new MyAdapter(userList,getActivity());
        pullToRefreshListView.setAdapter(adapter);
        // Pull gestures stay off after each refresh until doWidthResult picks a mode.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter.updateAdapter(userList);
    }
    /**
     * Requires refresh to have run first, because it uses adapter. total / perpage is integer
     * division done before Math.ceil, so with page fixed at 1, 7 users give 0 + 1 = 1 and
     * PULL_FROM_START, while 25 users give 2 + 1 = 3 and BOTH.
     */
    public void doWidthResult() {
        int total = userList.size();
        pageNum = (int)Math.ceil(total / perpage) + 1;
        if (pageNum == page) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        adapter.notifyDataSetChanged();
        // Ends any running refresh animation after the mode has been set.
        pullToRefreshListView.onRefreshComplete();
    }
    public void initData() {
    }

    /**
     * Takes no arguments; the data arrives later through refresh.
     */
    public static OnlineVideoThirdFragment newInstance() {
        OnlineVideoThirdFragment thirdFragment = new OnlineVideoThirdFragment();
        return thirdFragment;
    }

    /**
     * 当activity的onCreated()方法返回时调用。
     * */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 在经过监视或者被销毁之前调用，使其real fragment 的状态被保存下来。
     * */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a new menu view on each call, while the PopupWindow is created once and reused with
     * the new content. The three option rows differ only in the action string sent with code 10 to
     * the host: openChat, chat or present.
     */
    private void showPopMenu(){
        View view = View.inflate(getActivity(), R.layout.share_popup_menu, null);
        RelativeLayout rl_openchat = (RelativeLayout)view.findViewById(R.id.rl_openchat);
        RelativeLayout rl_chat = (RelativeLayout)view.findViewById(R.id.rl_chat);
        RelativeLayout rl_present = (RelativeLayout)view.findViewById(R.id.rl_present);
        Button bt_cancle = (Button)view.findViewById(R.id.bt_cancle);

        rl_openchat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the user at currentPosition when the option is clicked, not when the menu
                // was built.
                ChatTalk chatTalk = new ChatTalk(userList.get(currentPosition).getUserName(), userList.get(currentPosition).getUserId());
                mCallBack.callBackMainAct(10, "openChat", chatTalk);
                mpopupWindow.dismiss();
            }
        });

        rl_chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ChatTalk chatTalk = new ChatTalk(userList.get(currentPosition).getUserName(), userList.get(currentPosition).getUserId());
                mCallBack.callBackMainAct(10, "chat", chatTalk);
                mpopupWindow.dismiss();
            }
        });

        rl_present.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ChatTalk chatTalk = new ChatTalk(userList.get(currentPosition).getUserName(), userList.get(currentPosition).getUserId());
                mCallBack.callBackMainAct(10, "present", chatTalk);
                mpopupWindow.dismiss();
            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mpopupWindow.dismiss();
            }
        });

        //加载动画
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // The whole menu fades in while the inner panel slides up from the bottom.
        view.startAnimation(animation);

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));

        // Configured only on first use; the background drawable together with focusable and
        // outside-touchable lets a tap outside the menu close it.
        if(mpopupWindow ==null){
            mpopupWindow = new PopupWindow(getActivity());
            mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        mpopupWindow.setContentView(view);
        // The window fills the screen and is placed with bottom gravity.
        mpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }


    /**
     * Replaces chatList with a single map holding header plus the id and name of the user at
     * currentPosition.
     */
    public void getUlistData(String header) {
        this.chatList.clear();
        Map<String,String> map = new HashMap<String,String>();
        map.put("header",header);
        map.put("userId",userList.get(currentPosition).getUserId());
        map.put("userName",userList.get(currentPosition).getUserName());
        chatList.add(map);
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        public CircleImageView img;
        public TextView title;
        public TextView info;
        public TextView support;
        public ImageView imgtriangle;
        public TextView gradeLevel;
        public TextView user_id;
        public TextView fanLevel;
        public TextView masterLevel;
        public ImageView fanImage;
        public ImageView managerImage;
        public ImageView singerImage;
    }

    /**
     * Decodes a bitmap from the app's assets at path. An IOException on open or on close is
     * swallowed, so the caller never gets an exception; the stream is closed after decoding when
     * it was opened.
     */
    public Bitmap getGradeImage(String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = getResources().getAssets().open(path);
        } catch (IOException e) {
        }
        bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Reads and writes the outer userList field instead of keeping its own list, so the fragment
     * and the adapter always see the same list reference.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater = null;
        private Context mContext = null;

        public MyAdapter(List<Ulist> list,Context context) {
            // Overwrites the fragment's list field, not a field of the adapter.
            userList = list;
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        public int getCount() {
            return userList.size();
        }

        public Object getItem(int position) {
            return userList.get(position);
        }

        public long getItemId(int position) {
            // The row position is used as the id, so an id follows a position, not a user.
            return position;
        }

        public void updateAdapter(List<Ulist> ulist){
            userList=ulist;
            // Notifies through the fragment's adapter field, which refresh sets to this adapter
            // before calling here.
            adapter.notifyDataSetChanged();
        }

        public View getView(final int localPosition, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Builds and tags a holder only for a new row; a recycled row reuses the holder stored
            // in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.online_audience_list_item, null);
                holder.img = (CircleImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.tv);
                holder.user_id = (TextView) convertView.findViewById(R.id.tvUserId);
                holder.fanLevel = (TextView) convertView.findViewById(R.id.fanLevel);
                holder.masterLevel = (TextView) convertView.findViewById(R.id.masterLevel);
                holder.imgtriangle = (ImageView) convertView.findViewById(R.id.imgtriangle);
                holder.fanImage = (ImageView) convertView.findViewById(R.id.fanImage);
                holder.managerImage = (ImageView) convertView.findViewById(R.id.managerImage);
                holder.singerImage = (ImageView) convertView.findViewById(R.id.singerImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String masterLevelText = userList.get(localPosition).getMasterLevel()+"";
            String fanLevelText = userList.get(localPosition).getFanLevel()+ "";
            holder.title.setText(userList.get(localPosition).getUserName());
            holder.user_id.setText("(" + userList.get(localPosition).getUserId() + ")");
            holder.imgtriangle = (ImageView) convertView.findViewById(R.id.imgtriangle);
            // 设置有关会员等级的图片
            Bitmap bmFan = getGradeImage("fans/cflv32.png");
            Bitmap bmAdmin = getGradeImage("manager/admin.png");
            Bitmap bmSinger = getGradeImage("singer/lv50.png");

            holder.fanImage.setImageBitmap(bmFan);
            holder.managerImage.setImageBitmap(bmAdmin);
            holder.singerImage.setImageBitmap(bmSinger);
            // A new listener is set on each bind, so a recycled row reports the position it now
            // shows, not the one it was created for.
            holder.imgtriangle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentPosition = localPosition;
                    showPopMenu();
                }
            });
            // Loads the icon asynchronously, showing R.drawable.tou while loading and on failure,
            // as set in onAttach.
            bitmapUtils.display(holder.img, userList.get(localPosition).getIcon());
            return convertView;
        }

    }

    private class MyListener implements View.OnClickListener{
        ViewHolder mholder = null;
        public MyListener(ViewHolder holder,int position){
            this.mholder = holder;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
