/*
 * Searches contestants by nickname, lists the hits, then opens a chat room for a tapped
 * contestant. The search mode comes from the "type" intent extra and picks one of two request
 * types when the search icon is tapped. The response body replaces mDataList, and setListData
 * rebuilds the adapter. Opening a room needs an auth cookie: the first tap stores its position and
 * fetches the cookie, and the cookie response replays that tap, so mCookie and mClickPostion are
 * shared between onItemClick and onHttpResult.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.baseadapter.BaseAdapterHelper;
import valrirel.starstarstar.cn.adapter.baseadapter.ViewHolder;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.protocol.GetShowCookieRun;
import valrirel.starstarstar.cn.protocol.SearchFirstRun;
import valrirel.starstarstar.cn.protocol.SearchLoopRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * @Description:搜索页面
 */
public class SeachActivity extends HttpLoginMyActBase implements ChatShowFace, AdapterView.OnItemClickListener {

    private final static String TAG = "SeachActivity";
    private int mType;//  0、2、3 第一轮模式搜索  4、5、6 第二轮模式搜索
    private View mBack;
    private EditText mSearchEdit;
    private ListView mListView;
    private ImageView mSearch;
    private final int SEARCH_FIRST_ID = 100;//搜索第一轮选手列表ID
    private final int SEARCH_LOOP_ID = 200;//搜索第二轮选手列表ID
    private ArrayList<LoopRoundListBean> mDataList;
    private SearchAdapter mSearchAdapter;

    private static final int COOKIE_ID = 999;
    private String mCookie;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.layout_search_activity);
        getParams_2();
        findView();
        initView();
        initData();
    }

    private void getParams_2() {
        // Defaults to 0 when the extra is absent, which is one of the first-round modes.
        mType = getIntent().getIntExtra("type", 0);
    }

    private void findView() {
        mBack =(View) findTypedView(R.id.back_arrow);
        mSearchEdit = findTypedView(R.id.search_edit);
        mListView = findTypedView(R.id.search_listview);
        mSearch = findTypedView(R.id.image_btn_search);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before the key is sent; an empty key is still
                // sent.
                search(mSearchEdit.getText().toString().trim());
                hideInputSoft();
            }
        });
    }

    private void initView() {
        mBack.setOnClickListener(onBackListener);
        // These set the keyboard's action key to search with a custom label; the search request
        // itself is sent from the icon's click listener above.
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEdit.setImeActionLabel("搜索用户昵称", EditorInfo.IME_ACTION_SEARCH);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
    }

    /**
     * The request argument is mType - 2: types 0, 2 and 3 send -2, 0 and 1 to SearchFirstRun, and
     * types 4, 5 and 6 send 2, 3 and 4 to SearchLoopRun. Any other type sends no request, so the
     * list stays as it was.
     */
    private void search(String searchKey) {
        Log.d(TAG, "mType=" + mType + "--searchKey=" + searchKey);
        switch (mType) {
            case 0://搜索第一轮模式
            case 2://搜索第一轮模式
            case 3://搜索第一轮模式
                quickHttpRequest(SEARCH_FIRST_ID, new SearchFirstRun(mType - 2, searchKey));
                break;
            case 4://搜索第二轮模式
            case 5://搜索第二轮模式
            case 6://搜索第二轮模式
                quickHttpRequest(SEARCH_LOOP_ID, new SearchLoopRun(mType - 2, searchKey));
                break;
        }
    }

    @Override
    public void callBackMainAct(int type, String msg, Object object) {
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        Log.d(TAG, "id=" + id);
        // The cookie response is handled first and returns early. It stores authinfo and replays
        // the remembered tap with a null parent and view, which onItemClick never reads.
        if (COOKIE_ID == id) {
            GetShowCookieRun.GetCookieBean bean = (GetShowCookieRun.GetCookieBean) obj;
            mCookie = bean.getBody().getAuthinfo();
            onItemClick(null, null, mClickPostion, -1);
            return;
        }
        if (!obj.isCODE_200()) {
            showToast(obj.getMsg());
        } else {
            if(COOKIE_ID != id){
                mDataList = new ArrayList<LoopRoundListBean>();
            }

            switch (id) {
                case SEARCH_FIRST_ID:
                    SearchFirstRun.SearchFirst searchFirst = (SearchFirstRun.SearchFirst) obj;
                    mDataList.clear();
                    // mDataList now refers to the list taken from the response, which may be null
                    // or empty; setListData covers both cases.
                    mDataList = searchFirst.getBody();
                    break;
                case SEARCH_LOOP_ID:
                    SearchLoopRun.SearchLoop searchLoop = (SearchLoopRun.SearchLoop) obj;
                    mDataList.clear();
                    mDataList = searchLoop.getBody();
                    break;
            }
            setListData();
        }
    }

    private void setListData() {
        // With no hits, a toast is shown and the previous results are removed from the screen.
        if (mDataList == null || mDataList.size() < 1) {
            showToast("该用户不存在");
            mListView.setAdapter(null);
        } else {
            mSearchAdapter = new SearchAdapter(getApplicationContext(), mDataList, R.layout.item_searchadpter);
            mListView.setAdapter(mSearchAdapter);
        }
    }

    /**
     * Unchecked cast to whatever type the assignment expects; a wrong id or view type shows up as
     * a ClassCastException at the call site, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private <T> T findTypedView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is saved before anything else so the cookie callback can replay this tap.
        mClickPostion = position;
        // Without a cookie the room can't be opened yet, so the cookie is requested and this
        // method runs again from onHttpResult once it arrives. After that, taps open the chat
        // directly because mCookie stays set.
        if(mCookie == null){
            quickHttpRequest(COOKIE_ID, new GetShowCookieRun());
        }else{
            ShowRommObjBean bean = new ShowRommObjBean();
            // position indexes mDataList, which must still be the list the adapter shows when a
            // cookie response replays the tap.
            bean.setRoomId(mDataList.get(position).roomId);
            Bundle bundle = new Bundle();
            bundle.putString("cookie", mCookie);
            bundle.putSerializable("bean", bean);
            openAct(ChatActivity.class,
                    bundle);
        }
    }

    private int mClickPostion = -1;

    /**
     * Binds each result row: the avatar is loaded by ImageLoader from user_img, followed by the
     * nickname and the vote count.
     */
    class SearchAdapter extends BaseAdapterHelper<LoopRoundListBean> {

        public SearchAdapter(Context context, List<LoopRoundListBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(int postion, ViewHolder holder, LoopRoundListBean item) {
            ImageView head = (ImageView) holder.getView(R.id.head_img);
            ImageLoader.getInstance().displayImage(item.user_img, head);
            TextView name = (TextView) holder.getView(R.id.name);
            name.setText(item.nick_name);
            TextView vote = (TextView) holder.getView(R.id.vote_count);
            // Appending an empty string turns the count into text, so setText gets a CharSequence.
            vote.setText(item.voteCount + "");

        }
    }

}
