package com.lorvatec.monitor.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvatec.monitor.AppConfig;

/**
 * The monitor's stored settings (shared preferences "monitor_settings"). getInstance must run
 * before the static getters.
 */
public final class MonitorSettings {

    private static MonitorSettings instance;
    private final SharedPreferences prefs;

    private MonitorSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("monitor_settings", Context.MODE_PRIVATE);
    }

    public static synchronized MonitorSettings getInstance(Context context) {
        if (instance == null) {
            instance = new MonitorSettings(context);
        }
        return instance;
    }

    /**
     * Data stored to be sent in place of the cache, "" when there is none.
     */
    public static String getPendingData() {
        return instance.prefs.getString("pending_data", "");
    }

    /**
     * Whether the primary upload address is used (the default) rather than the secondary one.
     */
    public static boolean usePrimaryUrl() {
        return instance.prefs.getBoolean("use_primary_url", true);
    }

    public static String getAppKey() {
        return instance.prefs.getString("app_key", AppConfig.appKey);
    }
}
