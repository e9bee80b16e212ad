package valrirel.starstarstar.cn.base;

import android.os.Bundle;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * 直播房间基础页面: the room layout under the title bar (nav_back, nav_text, nav_btn) and the
 * video player, the one LibVLC instance that MySurfaceView (click_video) also plays and pauses.
 */
public abstract class RoomBaseAct extends HttpLoginMyActBase {

    protected LibVLC mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(getRoomLayoutId());
        addTextNav("");
        try {
            mMediaPlayer = VLCInstance.getLibVlcInstance();
        } catch (LibVlcException e) {
            e.printStackTrace();
        }
    }

    /** The room's layout; each kind of room has its own. */
    protected int getRoomLayoutId() {
        return R.layout.room_live_act;
    }

    @Override
    protected void onDestroy() {
        // leaving the room ends its video
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        super.onDestroy();
    }
}
