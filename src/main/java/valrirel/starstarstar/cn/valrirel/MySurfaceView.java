/*
 * Turns touches on a video surface into playback and device control. onTouch forwards every event
 * to a GestureDetector built on the inner MySimpleGesture, so the detector's gestures arrive at
 * those inner callbacks. A single tap toggles the LibVLC instance between pause and play, fetching
 * it again if it is missing. The inner helpers map a drag distance to a change in music volume or
 * screen brightness, scaled by the size of msf. The constructor sets up the detector, the audio
 * manager and the player instance that the gesture code later reads.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

public class MySurfaceView extends SurfaceView implements GestureDetector.OnGestureListener,
        View.OnTouchListener {

    protected LibVLC mVlc;
    GestureDetector gd;
    Context context;
    /**
     * Looked up by id as the instance is created, before the constructor body runs; the volume and
     * brightness helpers take their width and height from it.
     */
    MySurfaceView msf = (MySurfaceView) findViewById(R.id.click_video);
    private AudioManager mAudioManager;
    /**
     * Highest STREAM_MUSIC index, read once in the constructor; volume changes are scaled by it
     * and clamped to 0..mAudioMax.
     */
    private int mAudioMax;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        requestFocus();
        // Being long-clickable lets the view's own touch handling consume the down event when the
        // detector returns false, so later move and up events still reach onTouch.
        setLongClickable(true);
        setOnTouchListener(this);
        this.setFocusable(true);
        // The detector reports to MySimpleGesture, not to this view's own OnGestureListener
        // methods.
        gd = new GestureDetector(new MySimpleGesture());
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(context.AUDIO_SERVICE);
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gd.setIsLongpressEnabled(true);
        // Fetches the player up front so the first tap can use it; if this fails, onSingleTapUp
        // tries again.
        LibVlcInstance();
    }

    private void LibVlcInstance() {
        try {
            // A LibVlcException is only printed and mVlc keeps its previous value, so readers must
            // allow for null.
            mVlc = VLCInstance.getLibVlcInstance();
        } catch (LibVlcException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        System.out.println("onDown");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        System.out.println("onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        System.out.println("onSingleTopUp");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        System.out.println("onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        System.out.println("onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("onTouch");
        // Every event goes to the detector and its result is returned as the listener's answer.
        return gd.onTouchEvent(event);
    }

    private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i("MyGesture for log is ", "onDoubleTap");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i("MyGesture for log is ", "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("MyGesture for log is ", "onDown");
            return super.onDown(e);
        }

        /**
         * Converts a horizontal drag into volume steps: with mAudioMax 15 and width 1000,
         * x_changed 200 gives (int)(0.2 * 15) = 3, so volume 10 becomes 13, clamped to 0..15.
         */
        private void doVolumeTouch(float x_changed) {
            int mwidth = msf.getWidth();
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int delta = (int) ((x_changed / mwidth) * mAudioMax);
            int vol = Math.min(Math.max(currentVolume + delta, 0), mAudioMax);
            // Moves too small for one step, such as x_changed 50 giving (int)0.75 = 0, change
            // nothing and show no volume UI.
            if (delta != 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
            }
        }

        private void doBrightnessTouch(float y_changed) {
            int maxBrightness = 255;
            int mHeight = msf.getHeight();
            // Brightness mode 0 is manual; the mode is switched there before a fixed value is
            // written.
            if (getScreenMode() != 0) {
                setScreenMode(0);
            }
            int curBrightness = getScreenBrightness();
            // The sign is flipped, so a negative y_changed raises brightness: height 1000 and
            // y_changed -200 give -(int)(-51.0) = 51, so 100 becomes 151, clamped to 0..255.
            int delta = -(int) ((y_changed / mHeight) * maxBrightness);
            int brightness = Math.min(Math.max(curBrightness + delta, 0), maxBrightness);
            // The value is both stored in the system setting and applied to this window, for
            // example 151 / 255 ≈ 0.59.
            saveScreenBrightness(brightness);
            setScreenBrightness(brightness);
        }

        private int getScreenMode() {
            // Falls back to 0 (manual) when the setting cannot be read.
            int screenMode = 0;
            try {
                screenMode = Settings.System.getInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Exception e) {
            }
            return screenMode;
        }

        private int getScreenBrightness() {
            // Falls back to full brightness, 255, when the setting cannot be read.
            int screenBrightness = 255;
            try {
                screenBrightness = Settings.System.getInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
            }
            return screenBrightness;
        }

        private void setScreenMode(int paramInt) {
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, paramInt);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        private void saveScreenBrightness(int paramInt) {
            try {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, paramInt);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        private void setScreenBrightness(int paramInt) {
            // The cast requires the view's context to be an Activity.
            Window localWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow
                    .getAttributes();
            float f = paramInt / 255.0F;
            localLayoutParams.screenBrightness = f;
            localWindow.setAttributes(localLayoutParams);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i("MyGesture for log is ", "onLongPress");
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            Log.i("MyGesture for log is ", "onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.i("MyGesture for log is ", "onShowPress");
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i("MyGesture for log is ", "onSingleTapUp");
            // The instance is fetched again lazily; if it is still null, the tap only reaches the
            // superclass.
            if (mVlc == null) {
                LibVlcInstance();
                if (mVlc == null) {
                    return super.onSingleTapUp(e);
                }
            }
            // A tap pauses playback while playing and starts it otherwise.
            Boolean isPlaying = mVlc.isPlaying();
            Log.i("MyGesture for log is" + mVlc.isPlaying(), "onSingleTapConfirmed");
            if (isPlaying) {
                mVlc.pause();
            } else {
                mVlc.play();
            }
            return super.onSingleTapUp(e);
        }
    }
}
