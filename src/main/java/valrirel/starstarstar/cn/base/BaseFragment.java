/*
 * Fragments inflate the layout given by getContentView. findView then receives the new view to
 * look up its children, and initView runs after it, all before onCreateView returns.
 */
package valrirel.starstarstar.cn.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基础: 布局由getContentView给出, 创建后依次findView、initView
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params; the fragment manager
        // adds the view itself.
        View view = inflater.inflate(getContentView(), container, false);
        findView(view);
        // getView() is still null here, because the fragment stores the view only after
        // onCreateView returns; subclasses should use the view passed to findView.
        initView();
        return view;
    }

    /** 布局id */
    protected abstract int getContentView();

    /** 查找控件 */
    protected abstract void findView(View view);

    /** 初始化控件 */
    protected abstract void initView();
}
