/*
 * Shows a round start button over a looping ring animation, both centred in this group. The button
 * draws a red disc, a white inner disc and a label chosen from its starting flag and its Anim
 * state. The ring layer's background is a frame animation of translucent circles built by
 * CircleAnimation. startAnim and stopAnim drive the button's Anim and the background animation
 * together.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obsario.m.anim.Anim;
import com.obsario.m.util.TjlUtils;

public class CenterViewGroup extends ViewGroup{

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CircleLayer mCircleLayer;
    private View mAnimLayer;

    public CenterViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CenterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CenterViewGroup(Context context) {
        super(context);

        init();
    }

    private void init(){
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The animation layer is added before the button layer because children draw in the order
        // they are added. That keeps the button on top and first to receive touches.
        mAnimLayer = new View(getContext());
        mAnimLayer.setBackgroundDrawable(CircleAnimation.create(getContext()));
        addView(mAnimLayer);

        mCircleLayer = new CircleLayer(getContext());

        addView(mCircleLayer);

    }

    /**
     * Each child is measured at an exact square of two thirds of this group's shorter side; a 600
     * by 900 group gives 400 by 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        //子视图为自身短边的2/3
        float targetSize = Math.min(width,height) * 2 / 3f;

        final int size = MeasureSpec.makeMeasureSpec((int)targetSize, MeasureSpec.EXACTLY);

        //测量
        measureChild(mCircleLayer, size,size);
        measureChild(mAnimLayer, size,size);
    }

    public void setOnButtonClickListener(OnClickListener l){
        mCircleLayer.setOnClickListener(l);
    }

    /**
     * Runs the listener set through setOnButtonClickListener as if the button had been tapped.
     */
    public void doClick(){
        mCircleLayer.performClick();
    }

    /**
     * While true, the starting label takes priority over any Anim state.
     */
    public void setStarting(boolean starting){
        mCircleLayer.setStarting(starting);
    }

    public void startAnim() {
        mCircleLayer.startAnim();
        TjlUtils.restartAnimation(mAnimLayer.getBackground());
    }
    /**
     * Stops the button's Anim and hands the background frame animation to the TjlUtils helper.
     */
    public void stopAnim() {
        mCircleLayer.stopAnim();
        Drawable who = mAnimLayer.getBackground();
        TjlUtils.stopAnimationAndReset(who);
    }

    /**
     * Sizes here come from this group's bounds alone, not from the children's measured sizes. For
     * 600 by 800 the short side is 600, so the button is 420 square at (90,190)-(510,610) and the
     * animation layer is 600 square at (0,100)-(600,700).
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l, height = b - t;
        float targetSize = Math.min(width, height);

        //CircleLayer为自身宽度的7/10
        float circleLayerSize = targetSize * 7 / 10f;
        float startXY = (width - circleLayerSize)/2;
        float startYY = (height - circleLayerSize)/2;
        float endXY = width - startXY;
        float endYY = height - startYY;

        //点击区域
        mCircleLayer.layout((int)startXY, (int)startYY, (int)endXY, (int)endYY);

        //动画区域
        startXY = (width - targetSize)/2;
        startYY = (height - targetSize)/2;
        endXY = width - startXY;
        endYY = height - startYY;
        mAnimLayer.layout((int)startXY,(int)startYY,(int)endXY,(int)endYY);
    }

    /**
     * The clickable button. onLayout derives its drawing sizes from its width so that onDraw can
     * read them without recomputing.
     */
    private static class CircleLayer extends View{

        private Rect mRect = new Rect();
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private Anim mAnim = new Anim(this);
        private float mInnerCircleSize;
        private boolean mStarting;
        /**
         * One shared Runnable, so repeated redraw requests while pressed post the same object.
         */
        private Runnable mInvalidateAction = new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        };

        public CircleLayer(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mAnim.setDuration(1000);
        }

        public void startAnim(){
            mAnim.startAnim();
        }

        public void stopAnim(){
            mAnim.stopAnim();
        }

        /**
         * A layer 420 pixels wide gives a red disc 336 across and text 42 pixels high.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            int width = getWidth();

            //如果变化 要重新计算绘制所需参数
            mInnerCircleSize = width * 8 / 10f;

            mTextPaint.setTextSize(width / 10f);
        }

        /**
         * postInvalidate lets this be called from threads other than the UI thread.
         */
        public void setStarting(boolean starting){
            mStarting = starting;
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            SystemClock.uptimeMillis();
            final Rect rect = mRect;
            Paint paint = mPaint;

            canvas.getClipBounds(rect);

            //外圈
            if(isPressed()){
                paint.setColor(0xff800000);     //深红色
                postDelayed(mInvalidateAction, 200);
            }else{
                paint.setColor(0xffff0000);     //红色
            }
            // With a size of 336, the red disc has radius 168 and the white disc radius 142.8,
            // which leaves a red ring.
            float innerCircleSize = mInnerCircleSize;
            int cx = rect.centerX(), cy=rect.centerY();
            canvas.drawCircle(cx , cy , innerCircleSize / 2f, paint);

            //内圈
            paint.setColor(0xffffffff);
            canvas.drawCircle(cx , cy, 0.85f * innerCircleSize / 2f, paint);

            // The starting label comes first. While Anim runs, its label is drawn only when
            // getAnimValue is below 0.5; otherwise only the circles show. With neither, the idle
            // prompt is drawn.
            final Anim anim = mAnim;
            if(mStarting){
                mTextPaint.setColor(0xffff0000);
                canvas.drawText("启动中...",cx,cy+ TjlUtils.getFontCenterYDelta(mTextPaint), mTextPaint);
            }else if(anim.isRunning()){
                float t = anim.getAnimValue();
                if(t<0.5){
                    mTextPaint.setColor(0xff008000);
                    canvas.drawText("聆听中...",cx,cy+TjlUtils.getFontCenterYDelta(mTextPaint), mTextPaint);
                }
            }else{
                mTextPaint.setColor(0xffff0000);
                canvas.drawText("点我开始",cx,cy+TjlUtils.getFontCenterYDelta(mTextPaint), mTextPaint);
            }
        }
    }

    private static class CircleAnimation{

        /*
         * 每个圆三个值：透明度、颜色值、半径（以宽度的1/960为单位）
         */
        private final static int color = 0xfcd17b;
        /**
         * Row 0 has zero alpha, so its frame draws nothing. Rows with six numbers draw two
         * circles. Every size is at most 476, under 480, so each circle stays within the width.
         */
        static int[][] circleInfos = new int[][]{
                {0,0,0},
                {0x64,color,398},
                {0x54,color,406},
                {0x43,color,414},
                {0x32,color,422,0x64,color,320},
                {0x21,color,430,0x64,color,331},
                {0x11,color,438,0x64,color,342},
                {0x5b,color,337},
                {0x52,color,355},
                {0x49,color,372},
                {0x40,color,390},
                {0x37,color,408,0x64,color,353},
                {0x2d,color,426,0x64,color,364},
                {0x24,color,444,0x64,color,375},
                {0x1b,color,444,0x5d,color,386},
                {0x12,color,444,0x54,color,400},
                {0x09,color,444,0x49,color,412},
                {0x3c,color,426},
                {0x32,color,438},
                {0x28,color,450},
                {0x1e,color,464},
                {0x14,color,476},
                {0x0a,color,476}
        };

        /**
         * Loops 23 frames: a blank first frame of 300 ms, then 22 frames of 100 ms, for a 2500 ms
         * cycle. Only the first frame reports an intrinsic size, 480 by 480; the others report -1.
         */
        public static AnimationDrawable create(Context context){
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.setOneShot(false);

            int[] circles = circleInfos[0];
            Drawable frameDrawable = new CustomDrawable(circles,480,480);
            animationDrawable.addFrame(frameDrawable, 300);
            for(int i=1, length = circleInfos.length;i<length;i++){
                circles = circleInfos[i];
                frameDrawable = new CustomDrawable(circles);
                animationDrawable.addFrame(frameDrawable, 100);
            }
            return animationDrawable;
        }

        /**
         * A drawable that paints the circles of one table row, centred on the canvas clip bounds
         * and scaled to their width.
         */
        private static class CustomDrawable extends Drawable {
            /**
             * State handed out for copies through newDrawable. The copy constructor takes the same
             * circles array rather than a copy. A null source gives -1 sizes, meaning no intrinsic
             * size, and an empty array that draw skips.
             */
            static final class CustomState extends ConstantState {
                int[] mCircles = new int[0];
                int mChangingConfigurations;
                int mIntrinsicWidth;
                int mIntrinsicHeight;

                CustomState(CustomState orig) {
                    if (orig == null) {
                        mIntrinsicWidth = -1;
                        mIntrinsicHeight = -1;
                    } else {
                        mCircles = orig.mCircles;
                        mIntrinsicWidth = orig.mIntrinsicWidth;
                        mIntrinsicHeight = orig.mIntrinsicHeight;
                    }
                }

                public Drawable newDrawable() {
                    return new CustomDrawable(this);
                }

                public Drawable newDrawable(Resources res) {
                    return new CustomDrawable(this);
                }

                public int getChangingConfigurations() {
                    return mChangingConfigurations;
                }
            }

            private final Paint mPaint = new Paint();
            private CustomState mState;

            private CustomDrawable(CustomState state) {
                mState = new CustomState(state);
            }

            /**
             * Keeps the row array itself, so the drawable reads the circleInfos row directly.
             */
            public CustomDrawable(int[] circles) {
                this((CustomState) null);
                invalidateSelf();
                mState.mCircles = circles;
            }

            public CustomDrawable(int[] circles, int w, int h) {
                this((CustomState) null);
                invalidateSelf();
                mState.mCircles = circles;
                mState.mIntrinsicWidth = w;
                mState.mIntrinsicHeight = h;
            }

            @Override
            public int getChangingConfigurations() {
                // Merges the framework's change mask with the mask saved in the shared state.
                return super.getChangingConfigurations() | mState.mChangingConfigurations;
            }

            @Override
            public int getIntrinsicHeight() {
                return mState.mIntrinsicHeight;
            }

            @Override
            public int getIntrinsicWidth() {
                return mState.mIntrinsicWidth;
            }

            /**
             * For the row {0x64,color,398} on a 600-wide clip: alpha becomes 0x64000000, the
             * colour becomes 0x64fcd17b, the half-size is 600*398/960 = 248, and the oval spans
             * cx-248 to cx+248. The index then reaches 3 and the loop ends.
             */
            public void draw(final Canvas canvas){
                final int[] circles = mState.mCircles;
                if(circles.length == 0) return;
                final Rect rect = canvas.getClipBounds();
                int width = rect.width(), cx = rect.centerX(), cy = rect.centerY(), alpha, color, diameter;
                int i = 0, length = circles.length;
                int colorIndex = 0;
                RectF rt = new RectF();
                while (i<length){
                    alpha = circles[i] << 24;
                    colorIndex = i + 1;
                    // A zero alpha skips the whole triple of alpha, colour and size.
                    if(alpha == 0) {
                        i = colorIndex + 2;
                        continue;
                    }
                    i = colorIndex + 1;
                    color = circles[colorIndex];
                    // A zero colour skips the size as well, so the next triple starts aligned.
                    if (color == 0) {
                        i ++;
                        continue;
                    }
                    color |= alpha;
                    mPaint.setColor(color);
                    // Used as half the oval's side, so a value of 480 would reach the clip edges.
                    diameter = width * circles[i] / 960;
                    i ++;
                    rt.set(cx - diameter, cy - diameter, cx + diameter, cy + diameter);
                    canvas.drawOval(rt, mPaint);
                }
            }

            /**
             * Alpha requests are ignored; each circle's alpha comes only from the table, and
             * getAlpha reports 0xff regardless.
             */
            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public int getAlpha() {
                return 0xff;
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            /**
             * Translucent because every alpha in the table is 0x64 or below.
             */
            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

            /**
             * Saves the current change mask into the state before handing it out, so drawables
             * built from it report the same mask.
             */
            public ConstantState getConstantState() {
                mState.mChangingConfigurations = getChangingConfigurations();
                return mState;
            }
        }
    }
}
