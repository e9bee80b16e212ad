package com.lorvatec.monitor;

/**
 * The monitor's configuration. The upload addresses and the app key come from the run's settings
 * (system properties); the code names none, so they are empty by default.
 */
public final class AppConfig {

    public static final String TAG = "monitor";
    public static final String UPLOAD_TAG = "monitor/upload";

    public static boolean flagEnabled = Boolean.getBoolean("monitor.flag");
    public static String appKey = System.getProperty("monitor.appKey", "");
    public static String primaryUploadUrl = System.getProperty("monitor.primaryUploadUrl", "");
    public static String secondaryUploadUrl = System.getProperty("monitor.secondaryUploadUrl", "");

    private AppConfig() {
    }
}
