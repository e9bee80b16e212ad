/*
 * Stand-in for xUtils' RequestCallBack (com.lidroid.xutils, not on Maven Central): told on the
 * main thread when an HttpUtils request starts, how far it got, and how it ended.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** Bytes sent (isUploading) or received so far; total is -1 when not known. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
