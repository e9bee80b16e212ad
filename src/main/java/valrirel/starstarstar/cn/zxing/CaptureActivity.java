/*
 * Stand-in for the camera QR scanner screen (a device, not rebuilt here): it shows a plain screen
 * and reads the code a run gives in the system property "capture.code", as the camera would have
 * read it; with no code set it only waits. Subclasses get the code in onCaptureCodeEvent.
 */
package valrirel.starstarstar.cn.zxing;

import android.os.Bundle;
import android.os.Handler;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.valrirel.R;

public abstract class CaptureActivity extends HttpMyActBase {

    private boolean mDecoded = false;
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTextNav("扫一扫");
        replaceFillInRoot(R.layout.wal_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A code is reported once, after the screen shows.
        final String code = System.getProperty("capture.code", "");
        if (!mDecoded && code.length() > 0) {
            mDecoded = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        onCaptureCodeEvent(code);
                    }
                }
            });
        }
    }

    /**
     * Called on the main thread with the text the scanner read.
     */
    protected abstract void onCaptureCodeEvent(String code);
}
