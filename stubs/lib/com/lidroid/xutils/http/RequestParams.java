/*
 * Stand-in for xUtils' RequestParams (com.lidroid.xutils, not on Maven Central): the headers,
 * query-string parameters and body parameters (text or file) of an HttpUtils request.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<String[]> queryStringParams = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<Object[]> fileParams = new ArrayList<Object[]>();

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** A file makes the body multipart/form-data. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /** {name, value} pairs, in the order added. */
    public List<String[]> getHeaders() {
        return headers;
    }

    public List<String[]> getQueryStringParams() {
        return queryStringParams;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    /** {name, File} pairs. */
    public List<Object[]> getFileParams() {
        return fileParams;
    }
}
