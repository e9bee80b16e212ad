/*
 * Stand-in for Baidu Mobile Statistics' StatService (not on Maven Central): page and event
 * analytics. Nothing is recorded or sent.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    /** A page comes to the front: not recorded. */
    public static void onResume(Context context) {
    }

    /** A page leaves the front: not recorded. */
    public static void onPause(Context context) {
    }

    /** A named event with its label: not recorded. */
    public static void onEvent(Context context, String eventId, String label) {
    }
}
