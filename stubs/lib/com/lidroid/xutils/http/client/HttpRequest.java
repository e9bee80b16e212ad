/*
 * Stand-in for xUtils' HttpRequest (com.lidroid.xutils, not on Maven Central): only its
 * HttpMethod, the request methods HttpUtils.send takes.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
