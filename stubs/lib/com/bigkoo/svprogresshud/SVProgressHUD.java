/*
 * Stand-in for Bigkoo SVProgressHUD (not on Maven Central): a small progress/status box over the
 * screen, one per context, with a progress bar and a line of text, built in code. Success and
 * error statuses go away by themselves after a second.
 */
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class SVProgressHUD {

    /**
     * Only two mask types exist here, while the library also offers None, Clear, Gradient and the
     * other Cancel variants.
     */
    public enum SVProgressHUDMaskType {
        /** Dims the screen behind; cannot be cancelled. */
        Black,
        /** Dims the screen behind; a tap outside or back cancels it. */
        GradientCancel
    }

    private static final long STATUS_DURATION = 1000;
    private static final Map<Context, Hud> HUDS = new WeakHashMap<Context, Hud>();

    private SVProgressHUD() {
    }

    public static void showWithProgress(Context context, String status, SVProgressHUDMaskType maskType) {
        Hud hud = hud(context);
        hud.progressBar.setVisibility(View.VISIBLE);
        hud.show(status, maskType, false);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        Hud hud = hud(context);
        hud.progressBar.setVisibility(View.GONE);
        // A text check mark stands in for the success icon the library draws.
        hud.show("\u2714 " + status, null, true);
    }

    public static void showErrorWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        Hud hud = hud(context);
        hud.progressBar.setVisibility(View.GONE);
        // A text cross stands in for the library's error icon.
        hud.show("\u2716 " + status, maskType, true);
    }

    /** The progress bar (0..100) of this context's box, shown or not. */
    public static ProgressBar getProgressBar(Context context) {
        return hud(context).progressBar;
    }

    public static void setText(Context context, String status) {
        hud(context).text.setText(status);
    }

    public static void dismiss(Context context) {
        Hud hud = HUDS.get(context);
        if (hud != null) {
            hud.dismiss();
        }
    }

    private static Hud hud(Context context) {
        Hud hud = HUDS.get(context);
        if (hud == null) {
            hud = new Hud(context);
            HUDS.put(context, hud);
        }
        return hud;
    }

    private static class Hud {
        final Dialog dialog;
        final ProgressBar progressBar;
        final TextView text;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable autoDismiss = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };

        Hud(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            box.setBackgroundDrawable(background);

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            box.addView(progressBar, new LinearLayout.LayoutParams((int) (160 * density),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        void show(String status, SVProgressHUDMaskType maskType, boolean goesByItself) {
            handler.removeCallbacks(autoDismiss);
            text.setText(status);
            boolean cancel = maskType == SVProgressHUDMaskType.GradientCancel;
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            Window window = dialog.getWindow();
            // Both mask types give the same flat 50% dim here, whereas in the library Black and
            // Gradient shade the backdrop differently.
            if (maskType != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            if (goesByItself) {
                handler.postDelayed(autoDismiss, STATUS_DURATION);
            }
        }

        void dismiss() {
            handler.removeCallbacks(autoDismiss);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
