/*
 * Wraps a SoundPool that plays at most one stream at a time on the music stream. play starts
 * soundID once, at full volume and normal rate.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * SoundPool工具类
 */
public class SoundPoolTools {
	
	private Context context = null;

	public SoundPoolTools(Context context) {
		this.context = context;
		sndPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	}
	private SoundPool sndPool;
	private int soundID;


	public void play() {
		sndPool.play(soundID, 1, 1, 0, 0, 1);
	}
	
}
