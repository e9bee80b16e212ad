/*
 * Opens one HttpURLConnection per call, writes the whole body with a fixed length and a UTF-8 JSON
 * content type, and reads the full reply into memory. Statuses outside 2xx and every exception are
 * logged with the URL. The connection is disconnected on every path.
 */
package valrirel.starstarstar.cn.netbase;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POST of a JSON packet, answering the reply bytes.
 */
public class MyStaticHttpPost {
    /**
     * Both in milliseconds: 15 s to connect and 30 s of silence allowed per read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * @return 返回的字节, 失败为null
     */
    public static byte[] postJsonStream(String strUrl, byte[] body) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(strUrl);
            // The system proxy settings (http.proxyHost/http.proxyPort) apply.
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Sends Content-Length up front and streams without buffering the whole body; body
            // must be non-null, and exactly body.length bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Reading the status waits for the server's answer; an IOException here falls into the
            // catch.
            int code = conn.getResponseCode();
            // Example: 200 or 204 go on to read the body, while 404 or 500 are logged and give
            // null.
            if (code < 200 || code >= 300) {
                Log.e("MyStaticHttpPost", strUrl + " -> HTTP " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } catch (Exception e) {
            Log.e("MyStaticHttpPost", strUrl, e);
            return null;
        } finally {
            // conn is still null if the URL or openConnection failed, so the check keeps
            // disconnect from being called on nothing.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
