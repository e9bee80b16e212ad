/*
 * Stand-in for xUtils' HttpUtils (com.lidroid.xutils, not on Maven Central): a real HTTP request
 * through java.net.HttpURLConnection (so the JVM's proxy settings apply) on a background thread,
 * with the callback called on the main thread. Text body parameters go form-encoded, with a file
 * as multipart/form-data; download saves the answer to a file.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HttpUtils {

    private static final String CHARSET = "UTF-8";
    private static final int TIMEOUT = 15 * 1000;
    /** Least time between two onLoading calls. */
    private static final long PROGRESS_INTERVAL = 300;

    /** Answers are not cached here, so the expiry changes nothing. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    /** Sends the request; callBack gets the answer body as text. */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        // Nothing is returned that could cancel the request, unlike xUtils, whose send gives back
        // an HttpHandler.
        start(callBack, new Task<String>() {
            @Override
            public String run(Progress progress) throws Exception {
                HttpURLConnection conn = open(method, url, params);
                writeBody(conn, method, params, progress);
                InputStream in = answer(conn);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out, conn.getContentLengthLong(), progress);
                return new String(out.toByteArray(), charsetOf(conn.getContentType()));
            }
        });
    }

    /** Saves the answer to target (resuming and renaming are not done: the app asks for neither). */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        start(callBack, new Task<File>() {
            @Override
            public File run(Progress progress) throws Exception {
                HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, null);
                InputStream in = answer(conn);
                File file = new File(target);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(in, out, conn.getContentLengthLong(), progress);
                } finally {
                    out.close();
                }
                return file;
            }
        });
    }

    private interface Task<T> {
        T run(Progress progress) throws Exception;
    }

    /** Passes progress to the callback on the main thread, at most every PROGRESS_INTERVAL ms. */
    private static class Progress {
        final Handler handler;
        final RequestCallBack<?> callBack;
        long last;

        Progress(Handler handler, RequestCallBack<?> callBack) {
            this.handler = handler;
            this.callBack = callBack;
        }

        void update(final long total, final long current, final boolean isUploading, boolean force) {
            long now = System.currentTimeMillis();
            if (!force && now - last < PROGRESS_INTERVAL) {
                return;
            }
            last = now;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, current, isUploading);
                }
            });
        }
    }

    private static <T> void start(final RequestCallBack<T> callBack, final Task<T> task) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets a new daemon thread of its own and is tried once. xUtils runs requests
        // on a shared thread pool and retries failed ones, three times unless configured
        // otherwise.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpException error;
                try {
                    final T result = task.run(new Progress(handler, callBack));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(result));
                        }
                    });
                    return;
                } catch (HttpException e) {
                    error = e;
                } catch (Exception e) {
                    error = new HttpException(e);
                }
                final HttpException failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(failure, failure.getMessage());
                    }
                });
            }
        }, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
    }

    private static HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException {
        StringBuilder address = new StringBuilder(url);
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            address.append(url.indexOf('?') < 0 ? '?' : '&').append(encode(params.getQueryStringParams()));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address.toString()).openConnection();
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (params != null) {
            for (String[] header : params.getHeaders()) {
                conn.addRequestProperty(header[0], header[1]);
            }
        }
        return conn;
    }

    /** A POST sends the body parameters: form-encoded, or multipart when there is a file. */
    private static void writeBody(HttpURLConnection conn, HttpRequest.HttpMethod method, RequestParams params,
                                  Progress progress) throws IOException {
        if (method != HttpRequest.HttpMethod.POST) {
            return;
        }
        conn.setDoOutput(true);
        if (params.getFileParams().isEmpty()) {
            byte[] body = encode(params.getBodyParams()).getBytes(CHARSET);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return;
        }
        String boundary = UUID.randomUUID().toString().replace("-", "");
        // Parts in order: text pieces (byte[]) and files.
        List<Object> parts = new ArrayList<Object>();
        long total = 0;
        for (String[] param : params.getBodyParams()) {
            byte[] part = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + param[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
                    + (param[1] == null ? "" : param[1]) + "\r\n").getBytes(CHARSET);
            parts.add(part);
            total += part.length;
        }
        for (Object[] param : params.getFileParams()) {
            File file = (File) param[1];
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + param[0] + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET);
            byte[] tail = "\r\n".getBytes(CHARSET);
            parts.add(head);
            parts.add(file);
            parts.add(tail);
            total += head.length + file.length() + tail.length;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(CHARSET);
        parts.add(end);
        total += end.length;

        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        long sent = 0;
        byte[] buffer = new byte[8192];
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part);
                sent += ((byte[]) part).length;
            } else {
                InputStream in = new FileInputStream((File) part);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sent += n;
                        progress.update(total, sent, true, false);
                    }
                } finally {
                    in.close();
                }
            }
        }
        out.close();
        progress.update(total, sent, true, true);
    }

    /** The answer body, or an HttpException for an error status. */
    private static InputStream answer(HttpURLConnection conn) throws IOException, HttpException {
        int status = conn.getResponseCode();
        if (status >= 300) {
            String message = conn.getResponseMessage();
            conn.disconnect();
            // The exception carries only the message and no status code, unlike xUtils, which
            // builds its HttpException with the status code as well.
            throw new HttpException(message != null ? message : "HTTP " + status);
        }
        return conn.getInputStream();
    }

    private static void copy(InputStream in, OutputStream out, long total, Progress progress) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                progress.update(total, current, false, false);
            }
            progress.update(total, current, false, true);
        } finally {
            in.close();
        }
    }

    private static String encode(List<String[]> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair[0], CHARSET));
            if (pair[1] != null) {
                sb.append('=').append(URLEncoder.encode(pair[1], CHARSET));
            }
        }
        return sb.toString();
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase().startsWith("charset=")) {
                    return piece.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return CHARSET;
    }
}
