package valrirel.starstarstar.cn.contest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;

/** What a screen shows and what the app sent, for the contest tests. */
final class Screens {
    private Screens() {
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Bodies the app sent to one path, in order. */
    static List<String> sent(BackendServer server, String path) {
        List<String> out = new ArrayList<>();
        for (BackendServer.Request r : server.requests) {
            if (r.path.endsWith(path)) {
                out.add(r.body);
            }
        }
        return out;
    }
}
