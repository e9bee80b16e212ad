package com.lorvatec.monitor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The monitor's data waiting for upload (shared preferences "monitor_cache"). A reply that
 * carries "200" means the server took the batch, which is then dropped; otherwise it is kept for
 * the next upload.
 */
public final class DataCache {

    private static DataCache instance;
    private final SharedPreferences prefs;

    private DataCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("monitor_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }
        return instance;
    }

    public String getData() {
        return prefs.getString("data", "");
    }

    public void handleResponse(String receivedJson) {
        if (receivedJson != null && receivedJson.contains("200")) {
            prefs.edit().remove("data").commit();
        }
    }

    /**
     * Base64 (no line breaks) of the UTF-8 text, the form the upload field carries.
     */
    public static String encode(String data) {
        try {
            return Base64.encodeToString(data.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
