package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;

/** What a user does on a screen (type, tap, read), and what the app sent. */
final class Ui {
    private Ui() {
    }

    static void login() {
        LoginRun.LoginResultBean.Body u = new LoginRun.LoginResultBean.Body();
        u.setUser_id("66");
        u.setToken("tk66");
        DataInstance.getInstance().saveUser("lm", "pw", u);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, checked to be of cls. */
    static Intent started(Class<?> cls) {
        Intent next = Host.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the choice labelled label in the dialog on show. */
    static void tapChoice(String label) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    /** Whether the dialog on show has a text holding label. */
    static boolean dialogShows(String label) {
        return ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null;
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(label)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static int count(BackendServer server, String tail) {
        return (int) server.requests.stream().filter(r -> r.path.endsWith(tail)).count();
    }

    /** The body of the last request to a path ending in tail, or null. */
    static String sent(BackendServer server, String tail) {
        String body = null;
        for (BackendServer.Request r : server.requests) {
            if (r.path.endsWith(tail)) {
                body = r.body;
            }
        }
        return body;
    }
}
