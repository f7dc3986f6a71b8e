package launch;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.giant.babyeinstein.R;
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
    /** The main screen of the last {@link #launch}, where {@link #signIn} signs in. */
    private static CODESMainActivity mainScreen;
    /** The Application of the last {@link #launch}; each test has a new one, as a new process would. */
    private static android.app.Application process;

    /** The activities of the launches so far that are not destroyed, each with how far it is up. */
    private static final java.util.LinkedHashMap<android.app.Activity, Lifecycle.State> activities = new java.util.LinkedHashMap<>();
    /** Keeps {@link #activities}; registered with each Application that a launch runs in. */
    private static final android.app.Application.ActivityLifecycleCallbacks tracker = new android.app.Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(android.app.Activity a, android.os.Bundle saved) { activities.put(a, Lifecycle.State.CREATED); }
        public void onActivityStarted(android.app.Activity a) { activities.put(a, Lifecycle.State.STARTED); }
        public void onActivityResumed(android.app.Activity a) { activities.put(a, Lifecycle.State.RESUMED); }
        public void onActivityPaused(android.app.Activity a) { activities.put(a, Lifecycle.State.STARTED); }
        public void onActivityStopped(android.app.Activity a) { activities.put(a, Lifecycle.State.CREATED); }
        public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle out) { }
        public void onActivityDestroyed(android.app.Activity a) { activities.remove(a); }
    };

    private AppStart() {
    }

    /**
     * Ends what the launches so far left, as the host ends a process: each activity not destroyed,
     * the newest first, is paused, stopped and destroyed as far as it is up, with its own
     * Application as the app's, and the timers that set on the main looper die with it; so it
     * answers no event of the next launch.
     */
    private static void endPrevious() {
        java.util.Set<android.os.Message> before = queued();
        java.util.List<android.app.Activity> left = new java.util.ArrayList<>(activities.keySet());
        java.util.Collections.reverse(left);
        android.app.Instrumentation host = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        com.prinorix.app.App current = com.prinorix.app.App.instance;
        for (android.app.Activity activity : left) {
            Lifecycle.State state = activities.get(activity);
            com.prinorix.app.App.instance = (com.prinorix.app.App) activity.getApplication();
            if (state == Lifecycle.State.RESUMED) {
                host.callActivityOnPause(activity);
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity, "performStop",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "stop()"));
            }
            host.callActivityOnDestroy(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.prinorix.app.App.instance = current;
        activities.clear();
        // the timers it set die with it
        for (android.os.Message m : queued()) {
            if (!before.contains(m) && m.getTarget() != null && !m.isAsynchronous() && m.getWhen() > android.os.SystemClock.uptimeMillis()) {
                if (m.getCallback() != null) {
                    m.getTarget().removeCallbacks(m.getCallback(), m.obj);
                } else {
                    m.getTarget().removeMessages(m.what, m.obj);
                }
            }
        }
    }

    /** The messages waiting in the main looper's queue. */
    private static java.util.Set<android.os.Message> queued() {
        java.util.Set<android.os.Message> found = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            android.os.Message m = org.robolectric.util.ReflectionHelpers.getField(queue, "mMessages");
            for (; m != null; m = org.robolectric.util.ReflectionHelpers.getField(m, "next")) {
                found.add(m);
            }
        }
        return found;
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

    /** Taps the main screen's tab of the section; the catalog's menu sections link to routes. */
    public static void tapTab(CODESMainActivity main, String section) throws InterruptedException {
        ((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).findViewWithTag(section).performClick();
        idle(500);
    }

    /** Taps the screen's button or link with this text (the view around the text that takes taps). */
    public static void tapButton(androidx.fragment.app.Fragment form, String text) throws InterruptedException {
        control(form.getView(), text).performClick();
        idle(300);
    }

    /** The view around the text on the screen that takes taps. */
    public static android.view.View control(android.view.View screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View control = found.get(0);
        while (!control.isClickable() && control.getParent() instanceof android.view.View) {
            control = (android.view.View) control.getParent();
        }
        return control;
    }

    /** Runs the app until the condition holds, five seconds at most. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(20);
        }
    }

    /** The row of the section showing, once its first item is laid out (five seconds at most). */
    public static app.ui.featured.BaseRowFragment row(CODESMainActivity main, String id) throws InterruptedException {
        java.util.function.Supplier<app.ui.featured.BaseRowFragment> row = () -> {
            androidx.fragment.app.Fragment section = main.x().H(main.currentSection.getFragmentTag());
            return section == null || section.getView() == null ? null : (app.ui.featured.BaseRowFragment) section.m0().H(id);
        };
        waitFor(() -> row.get() != null && row.get().recyclerView.findViewHolderForAdapterPosition(0) != null);
        return row.get();
    }

    /** The sign-in form, opened by the main screen's "Sign in" tab. */
    public static app.form.AbstractFormFragment loginForm(CODESMainActivity main) throws InterruptedException {
        tapTab(main, "menu_login");
        return (app.form.AbstractFormFragment) main.x().G(R.id.rootLayout);
    }

    /** Types the values into the form's fields, in their order. */
    public static void fill(app.form.AbstractFormFragment form, String... values) {
        for (int i = 0; i < values.length; i++) {
            form.fieldLayouts.get(i).editText.setText(values[i]);
        }
    }

    /** Taps the form's button. */
    public static void submit(app.form.AbstractFormFragment form) throws InterruptedException {
        form.submitButton.performClick();
        idle(800);
    }

    /**
     * Signs in as a user does, on the main screen of the last launch: its "Sign in" tab, the
     * e-mail and password typed into the form and its button tapped. Returns the account once the
     * form has started the session with it and the main screen has built its first section again.
     */
    public static app.content.model.UserProfile signIn(String email, String password) throws Exception {
        CODESMainActivity main = mainScreen;
        app.content.model.UserProfile before = app.playback.SessionState.INSTANCE.d();
        String tag = main.currentSection.getFragmentTag();
        androidx.fragment.app.Fragment section = main.x().H(tag);
        app.form.AbstractFormFragment form = loginForm(main);
        fill(form, email, password);
        submit(form);
        // the form starts the session, then has the main screen build its sections again
        waitFor(() -> app.playback.SessionState.hasCurrentSession() && app.playback.SessionState.INSTANCE.d() != before
                && main.x().H(tag) != section && main.x().H(tag) != null && main.x().H(tag).getView() != null);
        if (!app.playback.SessionState.hasCurrentSession() || app.playback.SessionState.INSTANCE.d() == before) {
            throw new IllegalStateException("the sign-in form started no session for " + email);
        }
        return app.playback.SessionState.INSTANCE.d();
    }

    /** The playback service of the last {@link #service} call, whose player view {@link #play} follows. */
    private static com.prinorix.playback.helpers.PlaybackServiceImpl playback;

    /**
     * Lets the time pass on the device while the app plays, 20 ms at a time and no faster than
     * the real time, as the app's own timer threads (the ads' progress pollers) sleep real time:
     * the main looper's clock, and the platform player's position with it, moves on. The player
     * view reads the position on the main looper every 10 ms (from a thread of its own,
     * PlayerView's poller); at each step that read is waited for, as a device would make it, so
     * every position the app checks its cues at is seen.
     */
    public static void play(long millis) throws InterruptedException {
        playUntil(() -> false, millis);
    }

    /** Lets the time pass as {@link #play} does until the condition holds, or at most the given time. */
    public static void playUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        // frames come as the clock reaches them, rather than the clock running on to the end of
        // an animation at once
        boolean framesPaused = org.robolectric.shadows.ShadowChoreographer.isPaused();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            long start = System.nanoTime();
            for (long t = 0; t < millis && !done.getAsBoolean(); t += 20) {
                step(20);
                long due = start + (t + 20) * 1_000_000L;
                while (System.nanoTime() < due) {
                    Thread.sleep(0, 500_000);
                }
            }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(framesPaused);
            // the frame due next is drawn, as it is within a frame's time (an animation that runs
            // on then ends at once, as Robolectric plays them outside this)
            long frame = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTimeNanos() / 1_000_000L - android.os.SystemClock.uptimeMillis();
            if (frame > 0) {
                step(frame);
            }
        }
    }

    /** Moves the clock on and lets the player view read the position there. */
    private static void step(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        long cap = System.nanoTime() + 200_000_000L;
        while (polling() && !positionReadQueued() && System.nanoTime() < cap) {
            Thread.sleep(0, 200_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the player view of the playback service polls the position. */
    private static boolean polling() {
        com.prinorix.playback.helpers.PlaybackServiceImpl service = playback;
        return service != null && service.player != null && service.player.playerView != null
                && service.player.playerView.positionExecutor != null;
    }

    /** Whether the player view's read of the position waits in the main looper's queue. */
    private static boolean positionReadQueued() {
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            android.os.Message m = org.robolectric.util.ReflectionHelpers.getField(queue, "mMessages");
            for (; m != null; m = org.robolectric.util.ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() instanceof app.player.PositionRunnable) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates the app's service as a device does when it is first started or bound, so that the
     * app's bindService reaches it; startCommands then hands it what the app started it with.
     */
    public static <S extends android.app.Service> S service(Class<S> type) {
        S service = Robolectric.buildService(type).create().get();
        if (service instanceof com.prinorix.playback.helpers.PlaybackServiceImpl) {
            playback = (com.prinorix.playback.helpers.PlaybackServiceImpl) service;
        }
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
        return service;
    }

    /** Delivers the app's startService intents for the service to its onStartCommand. */
    public static void startCommands(android.app.Service service) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getClass().getName())) {
                service.onStartCommand(started, 0, 1);
            }
        }
    }

    /**
     * Launches the app from its launcher activity and returns the main activity it goes on to.
     */
    public static ActivityController<CODESMainActivity> launch() throws Exception {
        return launch(null);
    }

    /**
     * Launches the app as a deep link does (a VIEW intent with the link as its data), or from the
     * launcher when the link is null.
     */
    public static ActivityController<CODESMainActivity> launch(android.net.Uri link) throws Exception {
        endPrevious();
        server();
        // Each test has a new Application, as a new process would; a launch again in the same test
        // keeps the process.
        if (RuntimeEnvironment.getApplication() != process) {
            // AppInitializer's once-per-process flag (static, so it outlives the test that set it)
            // is cleared for it.
            app.startup.AppInitializer.initialized.set(false);
            // So is what plays now (AdManager's statics: the radio or the TV remote of the last test).
            app.player.AdManager.current = null;
            app.player.AdManager.currentStation = null;
            app.player.AdManager.pendingStation = null;
            app.player.AdManager.episode = null;
            app.player.AdManager.ad = null;
            // and the orientation sensor manager, which holds the last Application's SensorManager.
            app.ui.handlers.OrientationManager.instance = null;
            // It starts signed out, as the app keeps its session in memory only.
            process = RuntimeEnvironment.getApplication();
            process.registerActivityLifecycleCallbacks(tracker);
            app.playback.SessionState.startSession(null);
        }
        InitializationService service = Robolectric.buildService(InitializationService.class).create().get();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), InitializationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
        Intent launcher = link != null ? new Intent(Intent.ACTION_VIEW, link)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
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
        // as on a device, the finished splash pauses, the main activity comes up, the splash stops
        splash.pause();
        ActivityController<CODESMainActivity> main = Robolectric.buildActivity(CODESMainActivity.class, next).setup();
        splash.stop().destroy();
        idle(1500);
        mainScreen = main.get();
        return main;
    }
}
