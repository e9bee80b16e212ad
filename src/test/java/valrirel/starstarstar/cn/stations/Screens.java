package valrirel.starstarstar.cn.stations;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;

/** What a user sees on a screen and what the app sent, for the stations tests. */
final class Screens {
    static final String DATA = "src/test/resources/stations/";

    private Screens() {
    }

    /** Every text the screen shows now (laid out as on a tall phone screen). */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** A finger pulls the view down (from the list's start) or up (at its end) and lets go. */
    static void pull(Activity activity, View view, boolean up) {
        texts(activity);
        float x = view.getWidth() / 2f;
        float from = up ? view.getHeight() - 50 : 50;
        float[] ys = {from, up ? from - 30 : from + 30, up ? from - 1500 : from + 1500};
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The "body" of each request the app sent to a path ending so, in order. */
    static List<JSONObject> sent(BackendServer server, String pathEnd) {
        List<JSONObject> out = new ArrayList<>();
        for (BackendServer.Request r : server.requests) {
            if (r.path.endsWith(pathEnd)) {
                out.add(JSON.parseObject(r.body).getJSONObject("body"));
            }
        }
        return out;
    }
}
