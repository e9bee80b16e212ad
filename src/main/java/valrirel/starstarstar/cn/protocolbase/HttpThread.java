package valrirel.starstarstar.cn.protocolbase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs one request off the main thread and hands the result to the listener on the main thread,
 * unless the request was stopped first.
 */
public class HttpThread extends Thread {

    /** One request: runs on the HttpThread, checks isStopRuning() as it goes. */
    public interface IHttpRunnable {
        HttpResultBeanBase onRun(HttpThread httpThread) throws Exception;
    }

    /** Receives the result on the main thread. */
    public interface IHttpResultListener {
        void onHttpThreadResult(HttpThread httpThread, HttpResultBeanBase result);
    }

    private final int mId;
    private final IHttpRunnable mRunnable;
    private final IHttpResultListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean bStop = false;

    public HttpThread(int id, IHttpRunnable runnable, IHttpResultListener listener) {
        mId = id;
        mRunnable = runnable;
        mListener = listener;
    }

    public int getHttpId() {
        return mId;
    }

    public boolean isStopRuning() {
        return bStop;
    }

    /** The result, if any comes, is dropped. */
    public void stopRuning() {
        bStop = true;
    }

    @Override
    public void run() {
        HttpResultBeanBase result = null;
        try {
            result = mRunnable.onRun(this);
        } catch (Exception e) {
            Log.e("HttpThread", "request " + mId + " failed", e);
        }
        // A failed request answers an empty bean, whose code matches no isCODE_ check.
        final HttpResultBeanBase obj = result == null ? new HttpResultBeanBase() : result;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!bStop) {
                    mListener.onHttpThreadResult(HttpThread.this, obj);
                }
            }
        });
    }
}
