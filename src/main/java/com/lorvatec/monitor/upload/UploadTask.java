/*
 * Uploads collected data on a background thread as an Android AsyncTask. It takes pending data
 * from MonitorSettings when there is any, and otherwise takes data from DataCache. It encodes that
 * text with DataCache.encode and posts it through HttpUtils2.post under the field "facility", to
 * the primary or the secondary upload URL. It then gives the response to DataCache.handleResponse.
 */
package com.lorvatec.monitor.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvatec.monitor.AppConfig;
import com.lorvatec.monitor.data.DataCache;
import com.lorvatec.monitor.settings.MonitorSettings;

public final class UploadTask extends AsyncTask {

    /**
     * The context is kept only so the task can reach the MonitorSettings and DataCache instances
     * when it runs.
     */
    private Context context;

    public UploadTask(Context c) {
        this.context = c;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        // The task's result is always null; the outcome of the upload is passed on only through
        // DataCache.handleResponse.
        return upload();
    }

    private String upload() {

        String SDKV = AppConfig.TAG;
        String jsonData = "";
        // getInstance(context) is called before the static MonitorSettings reads that follow it.
        MonitorSettings.getInstance(context);
        DataCache c = DataCache.getInstance(context);
        String datas = "";
        // Pending data from the settings takes precedence over the cached data
        if (MonitorSettings.getPendingData().equals("")) {
            jsonData = c.getData();
        } else {
            jsonData = MonitorSettings.getPendingData();
        }
        SDKV = AppConfig.TAG;
        SDKV = "\u8981\u4e0a\u4f20\u7684\u6570\u636e\u4fe1\u606fJSONdata\uff1a" + jsonData;
        datas = jsonData;
        String receivedJson = "";
        MonitorSettings.getInstance(context);
        // When this is true the upload goes to AppConfig.primaryUploadUrl, and otherwise to
        // AppConfig.secondaryUploadUrl.
        boolean t = MonitorSettings.usePrimaryUrl();
        try {
            String requestName = "facility";
            MonitorSettings.getInstance(context);
            String ak = MonitorSettings.getAppKey();
            if (t) {
                receivedJson = HttpUtils2.post(AppConfig.primaryUploadUrl,
                        requestName, DataCache.encode(datas), ak);
            } else {
                receivedJson = HttpUtils2.post(AppConfig.secondaryUploadUrl,
                        requestName, DataCache.encode(datas), ak);
            }
        } catch (Exception e) {
            e.printStackTrace();
            receivedJson = "";
        }
        if ("timeout".equals(receivedJson) || "".equals(receivedJson)) {

        } else {
            if (receivedJson.contains("200")) {
            }
        }
        // handleResponse is called on every run, including failed ones, so it must cope with "" as
        // input.
        c.handleResponse(receivedJson);
        SDKV = AppConfig.TAG;
        return null;
    }
}
