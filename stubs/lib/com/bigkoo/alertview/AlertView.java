/*
 * Stand-in for Bigkoo AlertView (not on Maven Central): an action sheet dialog at the bottom of
 * the screen with a title, optional message, the choices and a cancel button; the tapped choice
 * reaches the listener with its position (cancel is -1), built in code.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public enum Style {
        /** Choices listed at the bottom of the screen. */
        ActionSheet
    }

    private static final int CANCEL_POSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    /**
     * The style argument is never read, so every AlertView here is laid out as a bottom action
     * sheet. The enum also lacks the library's centred Alert style.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        int pad = dp(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (title != null) {
            panel.addView(text(context, title, Color.GRAY, 14));
        }
        if (msg != null) {
            panel.addView(text(context, msg, Color.GRAY, 13));
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                panel.addView(choice(context, item, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                panel.addView(choice(context, item, Color.rgb(0x00, 0x7a, 0xff), position++));
            }
        }
        if (cancel != null) {
            TextView cancelView = choice(context, cancel, Color.rgb(0x00, 0x7a, 0xff), CANCEL_POSITION);
            cancelView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad;
            root.addView(cancelView, lp);
        }
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    private TextView choice(Context context, String label, int color, final int position) {
        TextView view = text(context, label, color, 17);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return view;
    }

    private static TextView text(Context context, String label, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
