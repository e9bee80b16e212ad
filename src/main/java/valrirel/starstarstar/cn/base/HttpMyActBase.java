/*
 * Runs network requests for an activity, one HttpThread per request id. Starting a request stops
 * any older one under the same id and shows the loading view unless asked not to. The result comes
 * back through the listener to onHttpForResult, which hides loading, drops the thread and hands
 * the result to onHttpResult. onDestroy stops every thread still held.
 */
package valrirel.starstarstar.cn.base;

import android.util.Log;
import android.util.SparseArray;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.HttpThread;

/**
 * 带网络请求的Activity基础页面: 请求按id在HttpThread上运行, 结果在主线程交给onHttpResult
 */
public class HttpMyActBase extends MyActBase {
    /**
     * Live requests keyed by id, with at most one per id.
     */
    private final SparseArray<HttpThread> mHttpThreads = new SparseArray<HttpThread>();
    private final HttpThread.IHttpResultListener mResultListener = new HttpThread.IHttpResultListener() {
        @Override
        public void onHttpThreadResult(HttpThread httpThread, HttpResultBeanBase result) {
            onHttpForResult(httpThread.getHttpId(), result);
        }
    };

    /** 发起请求, 显示加载中 */
    public void quickHttpRequest(int id, HttpThread.IHttpRunnable run) {
        quickHttpRequest(id, run, false);
    }

    /**
     * 发起请求; 同id未返回的请求被取消
     *
     * @param bNoLoading true 不显示加载中(如下拉刷新)
     */
    public void quickHttpRequest(int id, HttpThread.IHttpRunnable run, boolean bNoLoading) {
        // Stops any earlier request under this id first, so only the newest one stays registered.
        removeHttpThread(id);
        if (!bNoLoading) {
            showLoading();
        }
        HttpThread thread = new HttpThread(id, run, mResultListener);
        mHttpThreads.put(id, thread);
        thread.start();
    }

    /** 停止并移除id的请求 */
    public void removeHttpThread(int id) {
        HttpThread thread = mHttpThreads.get(id);
        if (thread != null) {
            thread.stopRuning();
            mHttpThreads.remove(id);
        }
    }

    /**
     * 请求返回(主线程)
     */
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        hideLoading();
        removeHttpThread(id);
        try {
            onHttpResult(id, obj);
        } catch (Exception e) {
            Log.e("HttpMyActBase", "onHttpResult " + id, e);
        }
    }

    /**
     * 请求结果, 子类处理
     */
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
    }

    /** 刷新, 子类实现 */
    protected void onRefresh() {
    }

    @Override
    protected void onDestroy() {
        // Threads are stopped before super.onDestroy, which unregisters the broadcast receiver.
        for (int i = 0; i < mHttpThreads.size(); i++) {
            mHttpThreads.valueAt(i).stopRuning();
        }
        mHttpThreads.clear();
        super.onDestroy();
    }
}
