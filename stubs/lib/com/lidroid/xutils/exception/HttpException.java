/*
 * Stand-in for xUtils' HttpException (com.lidroid.xutils, not on Maven Central): why an HttpUtils
 * request failed (an HTTP error status, or the I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
