package com.prinorix.playback.helpers;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.video.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.content.model.Video;
import app.playback.ads.NextEpisodeFragment;
import app.playback.ads.VideoFragment;
import app.playback.ads.VideoSuggestionFragment;
import app.progress.WatchProgress;
import app.ui.featured.BaseRowFragment;
import app.video.controls.PlaybackControlView;
import app.widgets.GestureHandler;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a video from a row of the first section: the tap starts PlaybackActivity, whose
 * PlaybackFragment starts and binds the playback service, and the player view's controls act on
 * the service's player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceImplTest {

    PlaybackServiceImpl service;
    PlayerView view;
    PlaybackControlView controls;
    /** The account signed in after the start, before the tap; none when null. */
    String[] account;
    String user;
    ActivityController<PlaybackActivity> activity;

    /** The media the server's items play, as the device would fetch it. */
    static void mediaOfTheServersItems() {
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("videoUrl")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + item.get("videoUrl").getAsString()),
                        new ShadowMediaPlayer.MediaInfo((int) (item.get("duration").getAsDouble() * 1000), 0));
            }
        }
    }

    /** Taps the row's video at the position and runs the activity and the service it starts. */
    void play(String rowId, int position) throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        if (account != null) {
            user = AppStart.signIn(account[0], account[1]).getId();
            // the sign-in form stays in front: the first section's tab leads back to its rows
            AppStart.tapTab(main, "Home");
        }
        mediaOfTheServersItems();
        BaseRowFragment row = AppStart.row(main, rowId);
        row.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
        AppStart.idle(300);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());

        service = AppStart.service(PlaybackServiceImpl.class);
        activity = Robolectric.buildActivity(PlaybackActivity.class, started).create();
        AppStart.startCommands(service);
        activity.start().postCreate(null).resume().visible();
        AppStart.idle(500);
        view = ((VideoFragment) activity.get().getPlaybackFragment().c().m0().H("VideoFragment")).playerView;
        controls = (PlaybackControlView) view.controlView;
    }

    long position() {
        return service.player.player.getCurrentPosition();
    }

    @Test
    public void tappedVideoPlaysWithPlayPauseAndSeekControls() throws Exception {
        play("videos", 1);
        Video playing = service.getCurrentVideo();
        assertEquals("v2", playing.getId());
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals(System.getProperty("server.url") + "/media/v2.m3u8", ((SimpleExoPlayer) service.player.player).mediaSource.uri.toString());
        assertTrue(service.isVideoPlaying());
        assertTrue(controls.player == service.player.player);

        controls.pauseButton.performClick();
        assertFalse(service.isVideoPlaying());
        controls.playButton.performClick();
        assertTrue(service.isVideoPlaying());

        long before = position();
        controls.seekForwardButton.performClick();
        AppStart.idle(100);
        assertTrue(position() - before >= 15000);
        before = position();
        controls.seekBackButton.performClick();
        AppStart.idle(100);
        assertTrue(before - position() >= 15000 - 1000);
    }

    @Test
    public void nextAndPreviousOpenTheNeighboursTheServerNames() throws Exception {
        play("videos", 2);
        assertEquals("v3", service.getCurrentVideo().getId());

        controls.nextButton.performClick();
        AppStart.idle(800);
        assertEquals("v4", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());

        // a swipe to the right on the player asks for the one before
        GestureHandler gestures = activity.get().getPlaybackFragment().c().gestureListener;
        long t = SystemClock.uptimeMillis();
        gestures.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        gestures.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
        gestures.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 300, 0));
        AppStart.idle(800);
        assertEquals("v3", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());

        // the show's first video has none before it: the server sends none and v3 plays on
        controls.previousButton.performClick();
        AppStart.idle(800);
        assertEquals("v3", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());
    }

    /** Runs the main looper's clock on, as the seconds of playback pass. */
    static void runFor(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Presses the device's back key on the activity. */
    public static void pressBack(android.app.Activity activity) throws InterruptedException {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        AppStart.idle(300);
    }

    @Test
    public void positionLeftByBackIsSavedAndTheNextStartResumesThere() throws Exception {
        account = new String[]{"mia@example.org", "stars"};
        play("videos", 1);
        Video v2 = service.getCurrentVideo();
        runFor(30);
        // the user leaves the player by the back key 30 s in (a frame's animation may move the
        // clock on a little): the player closes, paused, and the position reaches the server
        long left = position();
        assertTrue(left >= 30000);
        pressBack(activity.get());
        assertTrue(activity.get().isFinishing());
        assertFalse(service.isVideoPlaying());
        int saved = AppStart.runningServer().db.getAsJsonObject("progress").getAsJsonObject(user).getAsJsonObject("v2").get("position").getAsInt();
        assertEquals(left / 1000.0, saved, 1);
        assertEquals(saved, v2.getLastWatched());
        assertEquals(saved * 1000L, WatchProgress.getPositionMillis(v2));

        // the app closes: the service keeps the item it played
        activity.pause().stop().destroy();
        service.onDestroy();
        AppStart.idle(300);
        PlaybackServiceImpl next = AppStart.service(PlaybackServiceImpl.class);
        assertEquals("v2", next.getCurrentVideo().getId());
        assertEquals(saved, next.getCurrentVideo().getLastWatched());

        // at the next start (still signed in), v2 tapped again plays on from the saved second
        account = null;
        play("videos", 1);
        assertEquals("v2", service.getCurrentVideo().getId());
        assertEquals(saved, service.getCurrentVideo().getLastWatched());
        assertTrue(service.isVideoPlaying());
        assertEquals(saved * 1000L, position(), 1000);
    }

    /** Gives the video of the test's catalog the length (the item's duration and so its media's). */
    static void lasting(String id, double seconds) throws Exception {
        AppStart.server();
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("items")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("duration", seconds);
            }
        }
    }

    /** Lets v3 (12 s here) play to its end, where the server's suggestions show with their countdown. */
    VideoSuggestionFragment playV3ToItsEnd() throws Exception {
        lasting("v3", 12);
        play("videos", 2);
        for (int i = 0; i < 20 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.SUGGESTIONS; i++) {
            runFor(1);
        }
        assertEquals(PlaybackServiceImpl.PlaybackStage.SUGGESTIONS, service.getCurrentPlaybackItem());
        return (VideoSuggestionFragment) ((NextEpisodeFragment.SuggestionsListener) service.suggestionListener).fragment;
    }

    @Test
    public void whatsNextCountdownPlaysTheNextVideoFromItsStart() throws Exception {
        VideoSuggestionFragment next = playV3ToItsEnd();
        // v3 ended: the server's suggestions show with the ten-second countdown
        assertEquals("v4", service.suggestions.suggestedContent.getId());
        assertEquals("Animal Sounds", next.titleView.getText().toString());
        int shown = Integer.parseInt(next.timeView.getText().toString());
        runFor(3);
        assertEquals(shown - 3, Integer.parseInt(next.timeView.getText().toString()));
        assertEquals("v3", service.getCurrentVideo().getId());

        for (int i = 0; i < 10 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.VIDEO; i++) {
            runFor(1);
        }
        assertEquals("v4", service.getCurrentVideo().getId());
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals(System.getProperty("server.url") + "/media/v4.m3u8", ((SimpleExoPlayer) service.player.player).mediaSource.uri.toString());
        // v4 plays on from its start, not from where v3 ended, in the player screen still open
        Video v4 = service.getCurrentVideo();
        runFor(1);
        long started = position();
        assertTrue(started < 2000);
        runFor(3);
        assertTrue(service.isVideoPlaying());
        assertEquals(started + 3000, position(), 1000);
        assertFalse(activity.get().isFinishing());
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        // and v3's end was not kept as v4's position
        assertTrue(v4.getLastWatched() < 12);
        assertTrue(WatchProgress.getPositionMillis(v4) < 12000);
    }
    /** Picks the entry of the track dialog the CC button opened, and returns the entries it listed. */
    static java.util.List<CharSequence> pick(String entry) {
        org.robolectric.shadows.ShadowAlertDialog dialog = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        java.util.List<CharSequence> entries = java.util.Arrays.asList(dialog.getItems());
        dialog.clickOnItem(entries.indexOf(entry));
        return entries;
    }

    @Test
    public void ccButtonListsTheLanguagesAndCaptionsAndSelectsThePickedOnThePlayer() throws Exception {
        // v4's playlist names English and Spanish audio and English and French captions
        play("videos", 3);
        SimpleExoPlayer player = (SimpleExoPlayer) service.player.player;
        assertEquals(android.view.View.VISIBLE, controls.closedCaptionsButton.getVisibility());
        assertEquals(-1, player.selectedGroups[2]);

        controls.closedCaptionsButton.performClick();
        assertEquals("[Closed captions, Audio, Cancel]", pick("Audio").toString());
        assertEquals("[English, Español]", pick("Español").toString());
        assertEquals(1, player.selectedGroups[1]);

        controls.closedCaptionsButton.performClick();
        pick("Closed captions");
        assertEquals("[Disable Closed Captions, English, Français]", pick("Français").toString());
        assertEquals(1, player.selectedGroups[2]);

        controls.closedCaptionsButton.performClick();
        pick("Closed captions");
        pick("Disable Closed Captions");
        assertEquals(-1, player.selectedGroups[2]);
    }

    /** The intent the notification's button with the title carries (to the service). */
    Intent notificationButton(int title) {
        android.app.Notification n = shadowOf(service).getLastForegroundNotification();
        for (android.app.Notification.Action a : n.actions) {
            if (a.title.toString().equals(RuntimeEnvironment.getApplication().getString(title))) {
                return shadowOf(a.actionIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no button " + RuntimeEnvironment.getApplication().getString(title));
    }

    @Test
    public void notificationButtonsActOnThePlayerThatPlaysOnInTheBackground() throws Exception {
        // the setting lets video play in the background, and so gives it a notification
        AppStart.server();
        JsonObject settings = AppStart.runningServer().db.getAsJsonObject("settings");
        settings.addProperty("video_background_audio_enabled", true);
        try {
            play("videos", 1);
        } finally {
            settings.remove("video_background_audio_enabled");
        }
        assertTrue(PlaybackServiceImpl.canPlayInBackground(service.getCurrentVideo()));

        // the user leaves the player: the video plays on, the notification's buttons drive it
        activity.pause();
        assertTrue(service.isVideoPlaying());
        service.onStartCommand(notificationButton(com.giant.babyeinstein.R.string.notification_title_pause), 0, 2);
        assertFalse(service.isVideoPlaying());
        service.onStartCommand(notificationButton(com.giant.babyeinstein.R.string.notification_title_play), 0, 3);
        assertTrue(service.isVideoPlaying());
        long before = position();
        service.onStartCommand(notificationButton(com.giant.babyeinstein.R.string.notification_title_fast_forward), 0, 4);
        AppStart.idle(100);
        assertTrue(position() - before >= 15000);
        before = position();
        service.onStartCommand(notificationButton(com.giant.babyeinstein.R.string.notification_title_rewind), 0, 5);
        AppStart.idle(100);
        assertTrue(before - position() >= 15000 - 1000);

        // back in the player, stop closes it
        activity.resume();
        AppStart.idle(300);
        assertFalse(activity.get().isFinishing());
        service.onStartCommand(notificationButton(com.giant.babyeinstein.R.string.notification_title_stop), 0, 6);
        AppStart.idle(300);
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void turningTheInlinePlayerToLandscapeOpensFullScreen() throws Exception {
        app.playback2.PlaybackFragment inline = playInline(1);
        assertEquals(0, inline.playbackMode);
        CODESMainActivity main = (CODESMainActivity) inline.k0();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE);

        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            assertFalse(started.intent.getComponent().getClassName().endsWith("FullScreenPlaybackActivity"));
        }

        // the device turns to landscape
        android.hardware.SensorEvent turned = org.robolectric.shadows.SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER), new float[]{-9f, 1f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(turned);
        AppStart.idle(300);
        org.robolectric.shadows.ShadowActivity.IntentForResult full = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.prinorix.playback.FullScreenPlaybackActivity.class.getName(), full.intent.getComponent().getClassName());
        assertEquals(554, full.requestCode);
        ActivityController<com.prinorix.playback.FullScreenPlaybackActivity> screen = Robolectric.buildActivity(com.prinorix.playback.FullScreenPlaybackActivity.class, full.intent).setup();
        AppStart.idle(300);
        app.playback2.PlaybackFragment fullScreen = (app.playback2.PlaybackFragment) screen.get().x().H("PlaybackFragment");
        assertEquals("v2", service.getCurrentVideo().getId());
        assertTrue(service.isVideoPlaying());

        // the full-screen player's zoom button (its contract icon) closes it again
        ((PlaybackControlView) fullScreen.videoFragment.playerView.controlView).zoomButton.performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void scrubRewindAspectAndHomeActOnThePlayer() throws Exception {
        play("videos", 1);
        // the seek bar dragged to its middle moves the player to half of v2's 240 s
        controls.componentListener.onStartTrackingTouch(controls.progressBar);
        controls.progressBar.setProgress(500);
        controls.componentListener.onStopTrackingTouch(controls.progressBar);
        AppStart.idle(100);
        assertEquals(120000, position(), 1000);
        assertTrue(service.isVideoPlaying());

        // rewind starts the paused video again from the start
        controls.pauseButton.performClick();
        controls.rewindButton.performClick();
        AppStart.idle(100);
        assertTrue(position() < 1000);
        assertTrue(service.isVideoPlaying());

        // the aspect button switches the picture between fit and zoom
        assertEquals(0, view.contentLayout.getResizeMode());
        controls.aspectButton.performClick();
        assertEquals(2, view.contentLayout.getResizeMode());
        controls.aspectButton.performClick();
        assertEquals(0, view.contentLayout.getResizeMode());

        // home closes the player
        view.homeButton.performClick();
        AppStart.idle(300);
        assertTrue(activity.get().isFinishing());
    }

    /** Plays the row's video inline in the main screen (the setting's playback mode 0). */
    app.playback2.PlaybackFragment playInline(int position) throws Exception {
        AppStart.server();
        JsonObject settings = AppStart.runningServer().db.getAsJsonObject("settings");
        settings.addProperty("video_rotation_enabled", true);
        CODESMainActivity main;
        try {
            main = AppStart.launch().get();
        } finally {
            settings.remove("video_rotation_enabled");
        }
        // the device has an accelerometer, which the inline player listens to for turns
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) main.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        mediaOfTheServersItems();
        service = AppStart.service(PlaybackServiceImpl.class);
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("videos");
        // as on a device, the service has its start command before the player's bind connects
        shadowOf(Looper.getMainLooper()).pause();
        row.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            AppStart.startCommands(service);
        }
        AppStart.idle(500);
        return (app.playback2.PlaybackFragment) main.x().H("PlaybackFragment");
    }

    void fling(GestureHandler gestures, View on, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        gestures.onTouch(on, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        gestures.onTouch(on, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        gestures.onTouch(on, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    @Test
    public void swipeDownShrinksTheInlinePlayerToTheMiniPlayerAndATapBringsItBack() throws Exception {
        app.playback2.PlaybackFragment fragment = playInline(1);
        assertEquals(0, fragment.playbackMode);
        view = fragment.videoFragment.playerView;

        fling(fragment.gestureListener, fragment.G, 300, 700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, fragment.playbackMode);
        assertEquals(1, service.videoSizeFormat);
        assertEquals(1, view.videoSizeFormat);
        assertEquals(View.VISIBLE, fragment.floatingCloseButton.getVisibility());
        assertEquals("Colours of the Farm", fragment.floatingTitleView.getText().toString());
        assertTrue(service.isVideoPlaying());

        // a tap on the mini player expands it again
        long t = SystemClock.uptimeMillis();
        fragment.gestureListener.onTouch(fragment.G, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        fragment.gestureListener.onTouch(fragment.G, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, fragment.playbackMode);
        assertEquals(0, view.videoSizeFormat);
        assertEquals(View.GONE, fragment.floatingCloseButton.getVisibility());
        assertTrue(service.isVideoPlaying());

        // the controls' minimize button shrinks it as the swipe does
        ((PlaybackControlView) view.controlView).minimizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, fragment.playbackMode);
    }

    @Test
    public void pickingASuggestionPlaysItBeforeTheCountdownEnds() throws Exception {
        VideoSuggestionFragment next = playV3ToItsEnd();
        androidx.recyclerview.widget.RecyclerView list = next.G.findViewById(com.giant.babyeinstein.R.id.rvSuggested);
        assertEquals(service.suggestions.pSuggestion.length, next.suggestedAdapter.getItemCount());
        Video picked = (Video) service.suggestions.pSuggestion[0];
        assertEquals("v4", picked.getId());

        // tapped well before the countdown's ten seconds are up
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle(300);
        assertEquals(picked.getId(), service.getCurrentVideo().getId());
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals(System.getProperty("server.url") + "/media/v4.m3u8", ((SimpleExoPlayer) service.player.player).mediaSource.uri.toString());
        runFor(2);
        assertTrue(position() < 4000);
    }

    @Test
    public void playerScreenFavouritePlaylistAndDownloadAskSignedOutUsersToLogIn() throws Exception {
        app.playback2.PlaybackFragment fragment = playInline(1);
        assertEquals(View.VISIBLE, fragment.favoriteCheckBox.getVisibility());
        assertEquals(View.VISIBLE, fragment.addToPlaylistButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.downloadCheckBox.getVisibility());

        // signed out: each button leaves the video as it was and shows the login prompt
        for (View button : new View[]{fragment.favoriteCheckBox, fragment.addToPlaylistButton, fragment.downloadCheckBox}) {
            org.robolectric.shadows.ShadowDialog.reset();
            button.performClick();
            AppStart.idle(100);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(fragment.favoriteCheckBox.isChecked());
        assertFalse(fragment.downloadCheckBox.isChecked());

        // signed in (by the main screen's tab) and the video started again: the favourite reaches
        // the account on the server, the playlist button opens the add-to-playlist screen
        user = AppStart.signIn("mia@example.org", "stars").getId();
        fragment = playInline(1);
        fragment.favoriteCheckBox.performClick();
        AppStart.waitFor(() -> AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(user).has("v2"));
        assertTrue(AppStart.runningServer().db.getAsJsonObject("favourites").getAsJsonObject(user).has("v2"));
        fragment.addToPlaylistButton.performClick();
        AppStart.idle(300);
        assertTrue(fragment.k0().x().H("addToPlayList") != null);
    }
}
