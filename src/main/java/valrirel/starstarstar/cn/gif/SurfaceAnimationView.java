/*
 * Plays a gift animation frame by frame on a transparent SurfaceView set on top of the window.
 * Frame lists come from GetData at construction. When the surface is created, a LoopThread is
 * made, and play(index, duration) hands it one list and posts a MyRunnable. That runnable draws a
 * frame, reschedules itself and finally clears the surface. The Handler is built along with
 * LoopThread, so drawing runs on the thread that handled surfaceCreated, not on LoopThread. isPlay
 * and the listener report start and end, and an optional ImageView is shown when an animation
 * finishes.
 */
package valrirel.starstarstar.cn.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class SurfaceAnimationView extends SurfaceView   {

    public List<List<Integer>> gifts = null;  
    private LoopThread thread;
    private OnStateChangeListener listener = null;
    private boolean isPlay = false;
    
    
    private ImageView img_biggift;
    
    public SurfaceAnimationView(Context context) {
    	super(context);
        init(context);
    }

	public SurfaceAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	public void setOnStateChangeListener(OnStateChangeListener listener) {
		this.listener = listener;
	}

	public boolean isPlay() {
		return isPlay;
	}

	private void init(final Context context) 
    {
		 GetData gd = new GetData();  
		  gifts = gd.getGifts();  
	     this.setZOrderOnTop(true);
	     this.getHolder().setFormat(PixelFormat.TRANSPARENT);
	     getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				holder.setFixedSize(width, height);
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// thread is only assigned here, so play needs the surface to have been created.
				thread = new LoopThread(holder, context);
				thread.start();
				if (listener != null) {
					listener.onChangeListener(isPlay);
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Pending frame callbacks are removed so nothing draws on the released surface.
				isPlay = false;
				thread.handler.removeCallbacksAndMessages(null);
				try {
					thread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}});
    }
	
	public void play(int currentGiftPos2, int duration) {
		// The index follows GetData's order; for example, 7 plays the five b002beer01 frames.
		thread.play(gifts.get(currentGiftPos2), duration);
		isPlay = true;
		if (listener != null) {
			listener.onChangeListener(isPlay);
		}
	}

	class LoopThread extends Thread{

		private SurfaceHolder surfaceHolder;
		/**
		 * Handler() binds to the Looper of the thread that constructs LoopThread, not to
		 * LoopThread itself.
		 */
		final Handler handler = new Handler();
        Canvas canvas = null;
        private Bitmap currentbitmap;
        private Bitmap nextBitmaps;
        private int duration = 100;
        private List<Integer> giftFrames;
        private Runnable runnable;
        Context context;
        public LoopThread(SurfaceHolder surfaceHolder, Context context)
        {
            this.context = context;
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void run() {
        	// Only builds the runnable. play joins this thread so runnable is set before it is
        	// posted.
        	runnable = new MyRunnable(surfaceHolder);
        }
        
		class MyRunnable implements Runnable {
			private SurfaceHolder surfaceHolder;
			private int frameNum = 0;
			private  Canvas canvas = null;

			MyRunnable(SurfaceHolder surfaceHolder) {
				this.surfaceHolder = surfaceHolder;
			}

			public void run() {
				synchronized (surfaceHolder) {
					try {
						if (currentbitmap != null) {
							// The frame shown on the previous pass is recycled before the next one
							// is drawn.
							currentbitmap.recycle();
						}
						canvas = surfaceHolder.lockCanvas(null);
						// Clears to full transparency on each pass so earlier frames don't show
						// through.
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						// Past the last frame, this resets frameNum, reveals img_biggift and
						// reports isPlay false. The finally block still posts the cleared canvas.
						if(frameNum >= giftFrames.size()){
							frameNum = 0;
	                        if(img_biggift != null){
	                        	img_biggift.setVisibility(View.VISIBLE);
	                        }
	                        isPlay = false;
	                        if (listener != null) {
								listener.onChangeListener(isPlay);
							}
	                        return;
						}
						// Uses the frame decoded on the previous pass, or decodes now for a first
						// frame.
						currentbitmap = nextBitmaps;
						if (currentbitmap == null) {
							currentbitmap = Bitmap.createBitmap(BitmapFactory
									.decodeResource(context.getResources(),
											giftFrames.get(frameNum)));
						}

						canvas.drawBitmap(currentbitmap, 30, 0, null);
						// Trace with 5 frames and duration 100: frames 0 to 4 draw 100 ms apart.
						// After frame 4, frameNum is 5, so the next pass comes 1500 ms later,
						// clears the surface and ends.
						if (++frameNum < giftFrames.size()) {
							handler.postDelayed(MyRunnable.this, duration);
							nextBitmaps = Bitmap.createBitmap(BitmapFactory
									.decodeResource(context.getResources(),
											giftFrames.get(frameNum)));
						}else{
							nextBitmaps = null;
							handler.postDelayed(MyRunnable.this, 1500);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (canvas != null)
							surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}

		}

		public void play(List<Integer> giftFrames, int duration) {
			this.duration = duration;
			this.giftFrames = giftFrames;
			try {
				// Waits for run to finish so runnable exists. The first frame then appears one
				// duration later.
				join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handler.postDelayed(runnable, duration);
		}

	}

	public void setImg_biggift(ImageView img_biggift) {
		this.img_biggift = img_biggift;
	}
	
	void updataView() {
		if(img_biggift != null) {
			img_biggift.setVisibility(View.VISIBLE);
		}
	}
	public interface OnStateChangeListener {
		public void onChangeListener(boolean isPlay);
	}
}
