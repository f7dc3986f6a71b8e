package launch;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prinorix.init.InitializationService;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, as a device does it: the server replacement runs, the launcher
 * intent opens SplashActivity, the initialization service is bound, and the activity that the app
 * starts next is created. Shared by the launcher and the tests.
 */
public final class AppStart {
    private static ContentServer server;

    private AppStart() {
    }

    /**
     * Starts the server replacement once per JVM on a free port, unless "server.url" already
     * points at a running one (the README's start command), and points the app at it.
     */
    public static synchronized void server() throws IOException {
        if (System.getProperty("server.url") != null && server == null) {
            return;
        }
        if (server == null) {
            server = ContentServer.start(0);
            System.setProperty("server.url", server.url());
        }
    }

    public static ContentServer runningServer() {
        return server;
    }

    /**
     * Runs the main looper and waits (up to ten seconds) for background work to post back.
     */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the app from its launcher activity and returns the main activity it goes on to.
     */
    public static ActivityController<CODESMainActivity> launch() throws Exception {
        server();
        InitializationService service = Robolectric.buildService(InitializationService.class).create().get();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), InitializationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        System.out.println("activity: " + splash.get().getClass().getName());
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException("the splash started no activity");
        }
        ActivityController<CODESMainActivity> main = Robolectric.buildActivity(CODESMainActivity.class, next).setup();
        idle(1500);
        return main;
    }
}
