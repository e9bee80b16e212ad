/*
 * Sends one form-encoded POST carrying a single field and returns the response body. A private GET
 * helper instead reads a URL with the request appended as the params query value. post sets the
 * SDKV, Flag and AK headers and uses 20000 ms connect and read timeouts. It returns the body only
 * when the status is 200; any other status, or an I/O failure, yields "". Each call builds its own
 * client and shuts it down when done, so calls share no connection state.
 */
package com.lorvatec.monitor.upload;

import com.lorvatec.monitor.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

public final class HttpUtils2 {
    private static int timeout = 20000;

    /**
     * The request is appended as is, so the caller must pass text that is already valid inside a
     * query string. Lines are joined with their line breaks dropped, so a body of "a\nb" becomes
     * "ab". An IOException is printed, and whatever was read before it, possibly "", is returned.
     */
    private static String get(String actionUrl, String request) {
        String returnStr = "";
        String newPath = actionUrl + "?params=" + request;
        try {
            @SuppressWarnings("resource")
            HttpURLConnection conn = (HttpURLConnection) new URL(newPath)
                    .openConnection();
            // Only a connect timeout of 20000 ms is set here; no read timeout is set on this
            // connection.
            conn.setConnectTimeout(20000);
            conn.connect();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                returnStr += line;
            }
            reader.close();
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * The request text is sent as the value of the form field named paramsKey, and ak goes in the
     * AK header. Flag is "1" or "0" depending on AppConfig.flagEnabled at call time.
     * ClientProtocolException and NoHttpResponseException are IOException subclasses caught
     * silently, so the caller only ever sees "" for those failures.
     */
    public static String post(String actionUrl, String paramsKey,
                              String request, String ak) {
        String SDKV = AppConfig.TAG;
        String BOUNDARY = "--post\u8bf7\u6c42--" + actionUrl;

        String returnStr = "";
        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 20000);
            // A socket timeout is set as well as the connect timeout, so a stalled response also
            // ends after 20000 ms.
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 20000);
            HttpPost httppost = new HttpPost(actionUrl);
            httppost.setHeader("SDKV", "2.0.8.2|160503");
            httppost.setHeader("Flag", AppConfig.flagEnabled ? "1" : "0");
            httppost.setHeader("AK", ak);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair(paramsKey, request));
            // The field is encoded as UTF-8 form data, so paramsKey "facility" with value "a b" is
            // sent as facility=a+b.
            httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

            HttpResponse response = httpclient.execute(httppost);
            if (response.getStatusLine().getStatusCode() == 200) {
                returnStr = EntityUtils.toString(response.getEntity());
            }
        } catch (ClientProtocolException e) {
        } catch (NoHttpResponseException e) {
        } catch (IOException e) {
        } finally {
            // Shutting down the connection manager releases this call's connections, since no
            // client is reused between calls.
            httpclient.getConnectionManager().shutdown();
        }
        return returnStr;
    }

}
