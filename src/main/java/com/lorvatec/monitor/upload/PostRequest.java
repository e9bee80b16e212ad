/*
 * Sends one form-encoded POST and returns the body of a 200 response, or "" otherwise. It works
 * like HttpUtils2.post, but it takes the AK header from AppConfig.appKey instead of a parameter,
 * sends a different fixed SDKV value, and sets only a connect timeout. Failures are printed rather
 * than silently swallowed.
 */
package com.lorvatec.monitor.upload;

import com.lorvatec.monitor.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class PostRequest {
    /**
     * The request text becomes the value of the form field named paramsKey, encoded as UTF-8. Any
     * non-200 status returns "", exactly as a failed call does, so the caller cannot tell the two
     * apart.
     */
    public static String post(String actionUrl, String paramsKey,
                              String request) {
        String SDKV = AppConfig.UPLOAD_TAG;
        SDKV = "\u5e94\u7528\u4e0a\u4f20\u5730\u5740===" + actionUrl;
        String returnStr = "";
        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            // Only the connect timeout is set; unlike HttpUtils2.post, no socket read timeout is
            // set here.
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 20000);
            HttpPost httppost = new HttpPost(actionUrl);
            httppost.setHeader("SDKV", "3.0.3.1");
            httppost.setHeader("Flag", AppConfig.flagEnabled ? "1" : "0");
            // The app key is read from AppConfig each time post runs, so a later change to it
            // affects the next request.
            httppost.setHeader("AK", AppConfig.appKey);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair(paramsKey, request));
            httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == 200) {
                returnStr = EntityUtils.toString(response.getEntity());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (NoHttpResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The client is created per call and shut down here, releasing its connections whether
            // or not the request succeeded.
            httpclient.getConnectionManager().shutdown();
        }
        return returnStr;
    }
}
