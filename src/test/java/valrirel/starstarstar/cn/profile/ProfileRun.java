package valrirel.starstarstar.cn.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.PersonalActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** What the profile tests share: user 88 signed in, the backend on a data folder, the way in. */
abstract class ProfileRun {
    protected BackendServer backend;

    protected String dataDir() {
        return "src/test/resources/profile/data";
    }

    @Before
    public void signIn() throws Exception {
        backend = Host.backend(dataDir());
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("88");
        user.setToken("tok88");
        DataInstance.getInstance().saveUser("u", "p", user);
        while (Host.nextStarted() != null) {
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** From the start: the main screen, then its third tab (own profile) once it shows the user. */
    protected PersonalActivity openProfile() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button2);
        PersonalActivity p = (PersonalActivity) main.getLocalActivityManager().getCurrentActivity();
        Host.waitFor(() -> "小星".equals(text(p, R.id.text_personal_name)), 5000);
        while (Host.nextStarted() != null) {
        }
        return p;
    }

    /** Taps a view and brings up the activity the app started for it. */
    protected <T extends Activity> T tapToOpen(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return openNext();
    }

    protected <T extends Activity> T openNext() throws Exception {
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 3000);
        return Host.open(next[0]);
    }

    protected static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    protected static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** Lays a list out so its rows exist, as the screen would. */
    protected static void layout(AbsListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
    }

    /** The last request the app sent to a path ending so, or null. */
    protected BackendServer.Request last(String pathEnd) {
        BackendServer.Request found = null;
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                found = r;
            }
        }
        return found;
    }

    protected BackendServer.Request await(String pathEnd) {
        Host.waitFor(() -> last(pathEnd) != null, 5000);
        return last(pathEnd);
    }

    protected int count(String pathEnd) {
        int n = 0;
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }
}
