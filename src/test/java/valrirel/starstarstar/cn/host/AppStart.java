/*
 * Runs the app from its launcher intent through every main tab against local servers, and saves a
 * PNG of each screen it reaches. The backend, the TLS tunnel in front of it and the chat server
 * all start before any activity, and the chat port is written into NettyClient before SplashAct is
 * built. Host's looper helpers drive time between taps. Any activity a tab starts is opened too.
 * When that is the login screen and no one is logged in yet, the test fills in the form, hands the
 * login's result back to the main activity and taps the tab again. At the end it prints every
 * request the backend recorded.
 */
package valrirel.starstarstar.cn.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;
import java.io.FileOutputStream;

import valrirel.starstarstar.cn.chat.client.NettyClient;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SplashAct;

/**
 * The start (README): the stand-in servers on the sample data in stubs/server/data, then SplashAct by
 * the launcher intent, the looper running until MainTabActivity shows, then each of its five tabs.
 * Saves a PNG of every screen to target/screens/ and prints what it opened. Host's part only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Numbers the screenshots in the order they were taken; it is incremented before use, so the
     * first file is 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer backend = Host.backend("stubs/server/data");
        TlsTunnel tls = new TlsTunnel(backend);
        ChatServer chat = new ChatServer();
        chat.start(null);
        NettyClient.PORT = chat.port();
        // The finally block stops all three servers even when a step throws, and closing the
        // tunnel first puts back the JVM-wide HTTPS defaults it replaced.
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("valrirel.starstarstar.cn.valrirel", SplashAct.class.getName());
            // setup() takes the splash screen through create, start and resume, so it is drawn
            // before any backend reply lands, since replies are delayed 100 ms of looper time.
            Activity splash = Robolectric.buildActivity(SplashAct.class, launcher).setup().get();
            save(splash, "SplashAct");
            // A one-slot array, because the lambda below cannot assign a local variable; it keeps
            // the intent that ended the wait.
            Intent[] next = new Intent[1];
            // Host.waitFor raises the 5000 ms limit to 20 s of real time, while the looper runs in
            // 50 ms steps until the splash screen starts something.
            Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 5000);
            MainTabActivity main = Host.open(next[0]);
            int[] radios = {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button4,
                    R.id.radio_button5};
            for (int radio : radios) {
                main.findViewById(radio).performClick();
                Host.idle(3000);
                // A tab's content may be an ActivityGroup with its own current child; one level is
                // unwrapped so the file is named after the screen actually shown.
                Activity tab = main.getLocalActivityManager().getCurrentActivity();
                if (tab instanceof ActivityGroup) {
                    tab = ((ActivityGroup) tab).getLocalActivityManager().getCurrentActivity();
                }
                save(main, "MainTabActivity-" + (tab == null ? "?" : tab.getClass().getSimpleName()));
                // Only one started activity per tab is handled, and taking it off the queue keeps
                // it from being seen again on the next tab.
                Intent started = Host.nextStarted();
                if (started != null) {
                    Activity other = Host.open(started);
                    Host.idle(2000);
                    save(other, other.getClass().getSimpleName());
                    if (other instanceof LoginActivity && !DataInstance.getInstance().isLogin()) {
                        // A user logs in with the sample account, then taps the same tab again.
                        ((EditText) other.findViewById(R.id.login_username)).setText("13800001111");
                        ((EditText) other.findViewById(R.id.login_password)).setText("123456");
                        other.findViewById(R.id.login_submit).performClick();
                        Host.waitFor(other::isFinishing, 5000);
                        // Robolectric does not return results by itself, so the login screen's
                        // result code and intent are delivered to the main activity as Android
                        // would on return.
                        shadowOf((Activity) main).receiveResult(started, shadowOf(other).getResultCode(),
                                shadowOf(other).getResultIntent());
                        // A second tap on the same radio lets the tab load again, now logged in.
                        main.findViewById(radio).performClick();
                        Host.idle(3000);
                        save(main, "MainTabActivity-" + main.getLocalActivityManager().getCurrentActivity()
                                .getClass().getSimpleName());
                    }
                }
            }
            for (BackendServer.Request request : backend.requests) {
                System.out.println("The app asked " + request.method + " " + request.host + request.path);
            }
        } finally {
            tls.close();
            backend.stop();
            chat.stop();
        }
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 x 1280 pixels is the configured 360 x 640 dp screen at xhdpi, twice the dp size;
        // measuring with EXACTLY forces that size whatever the window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, shot 3 of SplashAct becomes target/screens/03-SplashAct.png, so the files
        // sort in the order they were opened.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        // Creates target/screens when it does not exist yet; the result is ignored because an
        // existing folder is also fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + name + " -> " + file);
    }
}
