package com.pelvivex.syncnow;

import android.content.Context;

/**
 * Makes and destroys detectors. Core is package private, so callers outside this package get it
 * through here.
 */
public class AwmSyncDetectorFactory {

    public static AwmSyncDetector createAwmSyncDetector(Context context) {
        return Core.createNew(context);
    }

    /**
     * Releases the detector's native side. A null detector is ignored.
     */
    public static void destroy(AwmSyncDetector detector) {
        if (detector != null) {
            detector.release(detector);
        }
    }
}
