/*
 * Drives a repeating, time-based animation and hands each frame to subclass hooks. startAnim
 * resets state, records the start time, calls onAnimStart and posts frameRunnable to the handler.
 * frameRunnable is an AnimRefreshTask built with this instance. The static advance, getHandler and
 * getMillis give outside code the frame step, the handler and the frame period. Each doFrame maps
 * elapsed time to a 0–1 ratio of duration, interpolates it, stores the result and calls onAnim.
 * stopAnim drops the pending frame, calls onAnimEnd and invalidates the view.
 */
package com.obsario.m.anim;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.obsario.AnimRefreshTask;
import com.obsario.m.util.TjlUtils;

/**
 * 动画工具类<br>
 * 使用者覆写 <code>{@link #onAnim(float, float)}</code> 方法来进行动画的调度绘制<br>
 * 使用 <code>{@link #startAnim()}</code> 来开始动画<br>
 * 使用 <code>{@link #stopAnim()}</code> 来停止动画<br>
 * 使用 <code>{@link #setInterpolator(Interpolator)}</code> 设置插值器<br>
 */
public class Anim {
    public static final int INFINITE = -1;

    private View view;
    /**
     * Cycle length in milliseconds; doFrame divides the elapsed time by it.
     */
    private long duration = 1000;
    /**
     * Completed cycles; doFrame increments this on the frame after the one whose ratio reached the
     * end of a cycle, not on that frame itself.
     */
    private int repeatCount;
    private float animValue;
    private long startTime;
    /**
     * True when the previous frame ended a cycle, so the next doFrame counts a repeat.
     */
    private boolean finished;
    private boolean running;
    private Handler handler;
    private Interpolator interpolator;
    private int frameMillis = 30;

    private Runnable frameRunnable = new AnimRefreshTask(this);

    // ================================

    public static boolean advance(Anim anim) {
        return anim.doFrame();
    }

    public static Handler getHandler(Anim anim) {
        return anim.handler;
    }

    public static int getMillis(Anim anim) {
        return anim.frameMillis;
    }

    private boolean doFrame() {
        final long now = SystemClock.elapsedRealtime();
        if (startTime == -1)
            startTime = now;
        if (finished)
            repeatCount++;
        final float total = now - startTime;
        final float ratio = total / duration;
        // The cycle counts as ended just below 1 to absorb float rounding. For example, with
        // duration 1000 and 1000 ms elapsed the ratio is 1.0, so fin is true and startTime moves
        // to now. The next frame then starts again from about 0.
        final boolean fin = ratio >= 0.99999;
        final float clampedRatio = TjlUtils.clamp(0, ratio, 1);
        if (clampedRatio >= 0 && clampedRatio <= 1) {
            final float val = interpolator.getInterpolation(clampedRatio);
            this.animValue = val;
            // 执行绘制
            onAnim(clampedRatio, val);
        }
        if (fin) {
            startTime = now;
        }
        finished = fin;
        return true;
    }

    /**
     * 不做任何处理，直接返回自身
     */
    public Anim setRepeated(int count) {
        return this;
    }


    public float getAnimValue() {
        return animValue;
    }

    /**
     * 获取重复的次数<br>
     * 每完成一个 0 - 1 的动画周期，计数加一
     */
    public int getRepeated() {
        return repeatCount;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 设置周期
     */
    public Anim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * @see View#postInvalidate()
     */
    public void onRefresh() {
        View view = this.view;
        if (view != null)
            view.postInvalidate();
    }

    /**
     * 设置插值器
     */
    public Anim setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * 动画执行前
     */
    public void onAnimStart() {
    }

    /**
     * 动画执行中<br>
     * 首先对 linearRatio 进行插值器的插值运算，得到的值作为 ratio 进行遍历<br>
     *
     * @param linearRatio 当前时间除动画周期的值
     * @param ratio       当前时间执行插值后的返回值
     */
    public void onAnim(float linearRatio, float ratio) {
    }

    /**
     * 最后一次动画的结束行为
     */
    public void onAnimEnd() {
    }

    /**
     * 设置动画帧周期<br>
     * 小于等于10的值将被忽略
     */
    public void setMillis(int millis) {
        // For example, setMillis(5) leaves the default of 30 in place.
        if (millis > 10) {
            this.frameMillis = millis;
        }
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        if (!running) {
            animValue = 0;
            repeatCount = 0;
            if (interpolator == null) {
                interpolator = new LinearInterpolator();
            }
            running = true;
            startTime = SystemClock.elapsedRealtime();
            onAnimStart();
            // Removing before posting leaves at most one queued frameRunnable, even if an earlier
            // one was still pending.
            getHandler(this).removeCallbacks(frameRunnable);
            getHandler(this).post(frameRunnable);
        }
    }

    /**
     * 停止正在进行的动画
     */
    public void stopAnim() {
        if (running) {
            getHandler(this).removeCallbacks(frameRunnable);
            running = false;
            onAnimEnd();
            onRefresh();
        }
    }

    public Anim(View view) {
        this.view = view;
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one, such as the main thread.
        handler = new Handler();
    }

    public Anim(View view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    public Anim(Handler handler) {
        this.handler = handler;
    }

    public Anim() {
        handler = new Handler();
    }

}
