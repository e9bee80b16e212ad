/*
 * Stand-in for xUtils' ResponseInfo (com.lidroid.xutils, not on Maven Central): the result of a
 * successful HttpUtils request (the body text, or the downloaded file).
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
