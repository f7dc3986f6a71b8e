package app.radio.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.MultiScreenService;
import com.connectsdk.service.capability.MediaControl;
import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.video.AdsActivity;
import com.giant.babyeinstein.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;


import app.cast.CastFragment;
import app.cast.CastVideoController;
import app.content.model.ContentItem;
import app.playback.ops.AbstractItemsFragment;
import app.player.AdManager;
import launch.AppStart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * With a TV connected from a show page's cast button, playing an episode sends it to the TV and
 * the remote screen drives it: play / pause, seek and volume reach the stand-in TV.
 */
@RunWith(RobolectricTestRunner.class)
public class TvRemoteFragmentTest {

    public static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.F0()) return type.cast(f);
            T c = find(f.m0().N(), type);
            if (c != null) return c;
        }
        return null;
    }

    /** Taps the item of that id in the list. */
    static void tap(AbstractItemsFragment list, String id) {
        for (int i = 0; i < list.adapter.items.size(); i++) {
            if (id.equals(((ContentItem) list.adapter.items.get(i)).getId())) {
                list.recyclerView.findViewHolderForAdapterPosition(i).c.performClick();
                return;
            }
        }
        fail("no " + id + " in the list");
    }

    /**
     * Taps the show in the first section's shows row, connects the first TV from the show page's
     * cast button, then taps the video among the show's episodes.
     */
    public static ConnectableDevice connectAndOpen(CODESMainActivity main, String show, String video) throws Exception {
        tap((AbstractItemsFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("shows"), show);
        AppStart.idle(1000);
        find(main.x().N(), CastFragment.class).castIcon.performClick();
        AppStart.idle(100);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.performItemClick(null, 0, 0);
        AppStart.idle(100);
        ConnectableDevice tv = App.instance.services.getConnectionController().device;
        assertTrue(tv.isConnected());
        tap((AbstractItemsFragment) main.x().H("BaseAssetsFragment").m0().N().get(0), video);
        AppStart.idle(1000);
        return tv;
    }

    /**
     * On a TV that runs the app's own TV app, the episode goes to the TV app, which shows it; the
     * remote shows what the TV app answers, and its play / pause and next change the TV app's
     * state.
     */
    @Test
    public void onTheAppsOwnTvAppTheRemoteShowsTheEpisodeAndDrivesIt() throws Exception {
        System.setProperty("connectsdk.tvs", "Kitchen TV|multiscreen");
        CODESMainActivity main;
        try {
            main = AppStart.launch().get();
        } finally {
            System.clearProperty("connectsdk.tvs");
        }
        ConnectableDevice tv = connectAndOpen(main, "s1", "v1");
        MultiScreenService tvApp = (MultiScreenService) tv.getServices().iterator().next();
        TvRemoteFragment remote = find(main.x().N(), TvRemoteFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.idle(300);
        assertTrue(tv.commands.contains("tv video://v1"));
        assertEquals("v1", tvApp.video.optString("id"));
        assertEquals("Counting Stars", remote.songNameView.getText().toString());
        assertEquals("Little Songs", remote.artistView.getText().toString());
        assertEquals(R.drawable.pause_button, shadowOf(remote.playButton.getDrawable()).getCreatedFromResId());

        remote.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.idle(300);
        assertFalse(tvApp.playing);
        assertEquals(R.drawable.play_button, shadowOf(remote.playButton.getDrawable()).getCreatedFromResId());

        remote.getView().findViewById(R.id.ui_media_controller_forward).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.idle(300);
        assertEquals("v2", tvApp.video.optString("id"));
        assertEquals("Colours of the Farm", remote.songNameView.getText().toString());
    }

    @Test
    public void episodePlaysOnTheTvAndTheRemoteDrivesIt() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = connectAndOpen(main, "s1", "v2");
        TvRemoteFragment remote = find(main.x().N(), TvRemoteFragment.class);
        assertNotNull(remote);
        assertTrue(AdManager.getController() instanceof CastVideoController);
        assertTrue(tv.mediaUrl, tv.mediaUrl.endsWith("/media/v2.m3u8"));
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);
        assertEquals("Colours of the Farm", tv.mediaTitle);

        remote.playButton.performClick();
        AppStart.idle(100);
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.playState);
        remote.playButton.performClick();
        AppStart.idle(100);
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);

        SeekBar progress = (SeekBar) remote.progressBar3;
        progress.setProgress(90);
        shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        AppStart.idle(100);
        assertTrue(tv.commands.contains("seek 90000"));
        assertTrue(tv.currentPosition() >= 90000);

        remote.volumeBar.setProgress(20);
        shadowOf(remote.volumeBar).getOnSeekBarChangeListener().onProgressChanged(remote.volumeBar, 20, true);
        assertEquals(0.2f, tv.volume, 0.001f);
    }

    @Test
    public void preRollAdsPlayOnThePhoneBeforeTheEpisodeGoesToTheTv() throws Exception {
        AppStart.server();
        // the device can play the pre-roll's media file (15 s)
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                System.getProperty("server.url") + "/media/ad-c1.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15000, 0));
        int tracked = app.config.VastCueManagerTest.tracked().size();
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = connectAndOpen(main, "s1", "v1");
        Intent ads = started(AdsActivity.class);
        assertNotNull("no ads screen", ads);
        assertNull(tv.mediaUrl);

        // the ads screen plays the prepared pre-roll (v1's VAST ad) on the phone to its end and
        // finishes by itself with its result, which the main screen gets: the episode goes to
        // the TV
        AdsActivity screen = org.robolectric.Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        AppStart.idle(300);
        assertEquals(1, screen.ads.size());
        app.ads.ui.AdsFragment ad = (app.ads.ui.AdsFragment) screen.getSupportFragmentManager().N().get(0);
        assertTrue(ad.mediaUrl.endsWith("/media/ad-c1.mp4"));
        AppStart.play(13000);
        assertFalse(screen.isFinishing());
        AppStart.playUntil(screen::isFinishing, 5000);
        assertTrue(screen.isFinishing());
        assertEquals(AdsActivity.RESULT_FINISHED, shadowOf(screen).getResultCode());
        for (int i = 0; i < 100 && !app.config.VastCueManagerTest.trackedSince(tracked).contains("/ad/c1/complete"); i++) {
            AppStart.idle(20);
        }
        assertTrue(app.config.VastCueManagerTest.trackedSince(tracked).contains("/ad/c1/complete"));
        shadowOf(main).receiveResult(ads, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.idle(300);
        assertTrue(String.valueOf(tv.mediaUrl), tv.mediaUrl != null && tv.mediaUrl.endsWith("/media/v1.m3u8"));
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);
    }

    @Test
    public void rewindNextAndPreviousReachTheTv() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = connectAndOpen(main, "s2", "v3");
        TvRemoteFragment remote = find(main.x().N(), TvRemoteFragment.class);
        View root = remote.getView();

        root.findViewById(R.id.ui_media_controller_rewind).performClick();
        AppStart.idle(100);
        assertEquals("seek 0", tv.commands.get(tv.commands.size() - 1));

        root.findViewById(R.id.ui_media_controller_forward).performClick();
        AppStart.idle(1000);
        assertEquals("v4", remote.episode.getId());
        assertTrue(tv.mediaUrl, tv.mediaUrl.endsWith("/media/v4.m3u8"));

        root.findViewById(R.id.ui_media_controller_backward).performClick();
        AppStart.idle(1000);
        assertEquals("v3", remote.episode.getId());
        assertTrue(tv.mediaUrl, tv.mediaUrl.endsWith("/media/v3.m3u8"));

        // the last episode has no next: the remote keeps it
        root.findViewById(R.id.ui_media_controller_forward).performClick();
        AppStart.idle(1000);
        root.findViewById(R.id.ui_media_controller_forward).performClick();
        AppStart.idle(1000);
        assertEquals("v4", remote.episode.getId());
    }

    /** The next activity the app started of that type, passing over the others, or null. */
    static Intent started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** Plays v1's pre-roll on the ads screen to its end and hands its result back to the main screen. */
    static void playPreRoll(CODESMainActivity main) throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                System.getProperty("server.url") + "/media/ad-c1.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15000, 0));
        Intent ads = started(AdsActivity.class);
        AdsActivity screen = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        AppStart.playUntil(screen::isFinishing, 20000);
        shadowOf(main).receiveResult(ads, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.idle(300);
    }

    /** Lets the TV play on a second at a time until the app starts the ads screen, for at most the given seconds. */
    static Intent playOnUntilAds(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppStart.idle(60);
            Intent ads = started(AdsActivity.class);
            if (ads != null) return ads;
        }
        return null;
    }

    /**
     * v1's mid-roll (a poll, at 90 s) pauses the TV, and the ads screen covers the remote; the TV
     * waits until the remote is back, then plays on. The ads screen plays ads only and passes
     * the poll over.
     */
    @Test
    public void atAMidRollTheTvWaitsUntilTheRemoteIsBack() throws Exception {
        AppStart.server();
        ActivityController<CODESMainActivity> app = AppStart.launch();
        CODESMainActivity main = app.get();
        ConnectableDevice tv = connectAndOpen(main, "s1", "v1");
        playPreRoll(main);
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);

        Intent ads = playOnUntilAds(100);
        assertNotNull("no ads screen at the mid-roll", ads);
        assertTrue(tv.currentPosition() >= 90000);
        // the ads screen covers the main screen
        app.pause().stop();
        AppStart.idle(300);
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.playState);
        AdsActivity screen = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(AdsActivity.RESULT_FINISHED, shadowOf(screen).getResultCode());
        assertEquals(MediaControl.PlayStateStatus.Paused, tv.playState);

        app.restart();
        shadowOf(main).receiveResult(ads, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        app.resume();
        AppStart.idle(300);
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);
    }
}
