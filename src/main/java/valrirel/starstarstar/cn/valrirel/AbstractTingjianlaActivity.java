/*
 * Base activity for the watermark-listening screens: onCreate shows a shared layout, keeps the
 * screen on, builds a WatermarkerDetector with this activity as its listener, and sets its bit
 * widths from the "config" preferences. It then calls the subclass hooks onCreateScreen and
 * initScreen, in that order. Subclasses start and stop the detector through the protected
 * wrappers. Each detection reaches waterMarkDetected unless the activity is finishing, and both
 * finish and onDestroy stop the detector.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.obsario.cv.MarkedTime;
import com.obsario.cv.WaterMarkListener;
import com.obsario.cv.WatermarkerDetector;
import com.obsario.m.util.TjlUtils;

/**
 * 听见啦的基类，所有的派生类都必须遵循的属性和方法，都写在这个类里面
 */
abstract class AbstractTingjianlaActivity extends Activity implements WaterMarkListener{
	/**
	 * 数字水印解码控制
	 */
	private WatermarkerDetector mWatermarkerDetector;
	/**
	 * Holds the most recently created instance until that instance is destroyed. Watermark
	 * callbacks are delivered to the activity that owns the detector.
	 */
	private static AbstractTingjianlaActivity instance;
	public Activity getThis(){
		return this;
	}
	public Context getContext(){
		return this;
	}
	
	protected abstract void onCreateScreen(Bundle savedInstanceState);
	protected abstract void initScreen();
	protected abstract void waterMarkDetected(long contentID,MarkedTime nextime);

	
	
	private  SharedPreferences mSharedPreferences;
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Set before the subclass hooks run; onDestroy clears it only while it still points at
        // this activity.
        instance=this;
        setContentView(R.layout.lstjl_activity_tingjianla);
        getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	mSharedPreferences = getSharedPreferences("config", 0);
    	mWatermarkerDetector = new WatermarkerDetector(this,this);
    	// Missing keys read as 0 for both widths, so a first launch passes 0 and 0 to the
    	// detector.
    	mWatermarkerDetector.setWatermakeBits(mSharedPreferences.getInt("numIdentifierBits", 0), mSharedPreferences.getInt("numTimeStampBits", 0));
        getIntent();
        // onCreateScreen runs before initScreen, so initScreen can use views the first hook set
        // up.
        onCreateScreen(savedInstanceState);
        initScreen();
    }
	
	/**
	 * 启动水印识别器。
	 */
	protected void startDetector(){
		mWatermarkerDetector.startDetector();
	}
	protected void stopDetector(){
		mWatermarkerDetector.stopDetector();
	}
	protected boolean isDetectorRunning(){
		return	mWatermarkerDetector.isRunning();
	}
	protected String setWatermakeBits(int nIdentifierBits, int nTimeStampBits){
		String stringRt = mWatermarkerDetector.setWatermakeBits(nIdentifierBits, nTimeStampBits);
		// The widths are saved only when TjlUtils.isEmpty accepts the returned string. Otherwise
		// the preferences keep their old values and the string goes back to the caller unchanged.
		if(TjlUtils.isEmpty(stringRt)){
			mSharedPreferences.edit().putInt("numIdentifierBits", nIdentifierBits)
					.putInt("numTimeStampBits", nTimeStampBits).commit();
		}
		return stringRt;
	}
	protected boolean canStopDetector(){
		return true;
	}
	public int getNumIdentifierBits(){
		return mWatermarkerDetector.getNumIdentifierBits();
	}
	public int getNumTimeStampBits(){
		return mWatermarkerDetector.getNumTimeStampBits();
	}
	@Override
	public void onInitError(int type, String msg) {}
	
	@Override
	public void onWaterMarkDetected(long contentID,MarkedTime markedTime) {
		// Detections that arrive while the activity is finishing are dropped, so subclasses never
		// react after finish has begun.
		if(!isFinishing()){
			waterMarkDetected(contentID, markedTime);
		}
	}
	
	@Override
	public void finish() {
		 // Stops the detector before the finish request, and onDestroy stops it again, so
		 // stopDetector runs twice on this path.
		 stopDetector();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		stopDetector();
		// The check keeps a newer instance, created before this one is destroyed, from being
		// cleared.
		if(instance == this){
			instance = null;
		}
		super.onDestroy();
	}
}
