/*
 * Builds every screen on base_act, which has a nav bar, a content area that subclasses fill by
 * layout id, and a loading view toggled by showLoading and hideLoading. The nav bar holds either
 * the text bar (back, title, right button) or a custom view from addTitleView, and addTextNav puts
 * the text bar back when it is needed. onCreate registers a receiver for the actions
 * StaticReflectUtils lists from IBroadcastAction. That receiver routes each broadcast to
 * onBroadcastReceiverListener and is unregistered in onDestroy.
 */
package valrirel.starstarstar.cn.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import valrirel.starstarstar.cn.utils.StaticReflectUtils;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Activity基础页面: 导航栏 + 内容区, 全局广播(IBroadcastAction)
 */
public class MyActBase extends FragmentActivity {
    /** 整个页面的根 */
    protected ViewGroup mRootViewGroup;
    /**
     * Holds either the text bar or one custom title view at a time.
     */
    private ViewGroup mNavGroup;
    /**
     * The text bar from base_act, kept in a field even after addTitleView removes it so that
     * addTextNav can re-attach it.
     */
    private View mNavTextView;
    private ViewGroup mContentGroup;
    private View mLoadingView;
    private BroadcastReceiver mReceiver;

    /** 导航栏返回: 关闭当前页 */
    protected final View.OnClickListener onBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because setContentView below makes it the window's content.
        mRootViewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.base_act, null);
        mNavGroup = (ViewGroup) mRootViewGroup.findViewById(R.id.base_nav);
        mNavTextView = mRootViewGroup.findViewById(R.id.base_nav_text);
        mContentGroup = (ViewGroup) mRootViewGroup.findViewById(R.id.base_content);
        mLoadingView = mRootViewGroup.findViewById(R.id.base_loading);
        // Back works from the start; addTextNav later replaces or clears this listener.
        mNavTextView.findViewById(R.id.nav_back).setOnClickListener(onBackListener);
        setContentView(mRootViewGroup);

        // The anonymous receiver calls the overridable method, so subclass overrides receive every
        // registered broadcast.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastReceiverListener(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : StaticReflectUtils.getActionList(IBroadcastAction.class)) {
            filter.addAction(action);
        }
        // From API 33 the flag is passed so the receiver is not exported and broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 全局广播: 退出广播关闭页面, 子类处理其他action
     */
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // Subclasses that override this must call super to keep closing the screen on ACTION_EXIT.
        if (IBroadcastAction.ACTION_EXIT.equals(intent.getAction())) {
            finish();
        }
    }

    // #region 导航栏
    public void hideNav() {
        mNavGroup.setVisibility(View.GONE);
    }

    /** 自定义导航栏 */
    public void addTitleView(View v) {
        // Removing all children also detaches the text bar; a later addTextNav call re-adds it.
        mNavGroup.removeAllViews();
        mNavGroup.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mNavGroup.setVisibility(View.VISIBLE);
    }

    /** 标题 + 返回 */
    public void addTextNav(String title) {
        addTextNav(onBackListener, null, title, "");
    }

    /** 标题 + 返回 + 右侧按钮 */
    public void addTextNav(View.OnClickListener rightListener, String title, String rightText) {
        addTextNav(onBackListener, rightListener, title, rightText);
    }

    /**
     * 标题导航栏
     *
     * @param leftListener  返回按钮, null 时不显示
     * @param rightListener 右侧按钮(nav_btn)
     */
    public void addTextNav(View.OnClickListener leftListener, View.OnClickListener rightListener,
                           String title, String rightText) {
        // A view can have only one parent, so the text bar is re-added only after removeAllViews
        // has detached it; if it is already in the nav bar, nothing moves.
        if (mNavTextView.getParent() != mNavGroup) {
            mNavGroup.removeAllViews();
            mNavGroup.addView(mNavTextView);
        }
        mNavGroup.setVisibility(View.VISIBLE);
        View back = mNavTextView.findViewById(R.id.nav_back);
        back.setOnClickListener(leftListener);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        back.setVisibility(leftListener == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) mNavTextView.findViewById(R.id.nav_text)).setText(title);
        TextView right = (TextView) mNavTextView.findViewById(R.id.nav_btn);
        right.setText(rightText);
        // A null rightListener clears any earlier listener on the right button.
        right.setOnClickListener(rightListener);
    }
    // #endregion

    // #region 内容区
    public View getLayoutInflater(int layoutId) {
        // With a null root the layout's own root layout params are dropped, and the caller
        // attaches the view itself.
        return getLayoutInflater().inflate(layoutId, null);
    }

    /** 在内容区加入布局 */
    public void addViewFillInRoot(int layoutId) {
        // Inflated straight into the content area, so its root takes mContentGroup's layout
        // params; earlier children stay in place.
        getLayoutInflater().inflate(layoutId, mContentGroup, true);
    }

    /** 内容区替换为布局 */
    public void replaceFillInRoot(int layoutId) {
        // Clearing first leaves the new layout as the only child.
        mContentGroup.removeAllViews();
        addViewFillInRoot(layoutId);
    }
    // #endregion

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showToast(String msg) {
        // Null or empty messages show nothing, which also covers an empty string resource passed
        // to showToast(int).
        if (msg != null && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void hideInputSoft() {
        // The keyboard is tied to the focused view's window, so with nothing focused there is
        // nothing to hide.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void openAct(Class<?> cls) {
        // Not through openAct(cls, bundle): screens override that one and hand the bundle on as is.
        startActivity(new Intent(this, cls));
    }

    public void openAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The fragment a FragmentPagerAdapter put at this position of the pager with this id, as the
     * fragment manager restores it after a recreation; null before the pager first made it.
     */
    protected Fragment findPagerFragment(int pagerId, int position) {
        // For example, pagerId 5 and position 2 look up the tag "android:switcher:5:2"; this
        // matches the adapter's tags only while its item ids equal positions, as they do by
        // default.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /**
     * 异步更新图片
     *
     * @param nRes 加载中、空地址和失败时显示的图
     */
    protected final void getAsyncBitMap(ImageView imgView, String picUrl, int nRes) {
        // Options are rebuilt on every call, and cacheOnDisc(true) keeps each downloaded image on
        // disc for later calls.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(nRes)
                .showImageForEmptyUri(nRes)
                .showImageOnFail(nRes)
                .cacheOnDisc(true).build();
        // ImageLoader must have been initialized with a configuration before this runs.
        ImageLoader.getInstance().displayImage(picUrl, imgView, options);
    }
}
