package app.config;

import android.app.Application;
import android.content.Intent;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.entity.VAST;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.prinorix.playback.FullScreenPlaybackActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.playback.ads.AdsVideoFragment;
import app.playback.ads.BaseAdsFragment;
import app.playback2.PlaybackFragment;
import e.e.k.cue.MediaCue;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video with cues: get_cues loads them, the pre-roll VAST document is fetched and parsed, the
 * ad plays before the video and its tracking URLs reach the ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class VastCueManagerTest {

    /** The player activity of the last {@link #play}. */
    public static ActivityController<PlaybackActivity> player;

    /** Opens the video from the main screen and starts the player activity the app asks for. */
    public static PlaybackServiceImpl play(String videoId) throws Exception {
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        PlaybackServiceImpl service = AppStart.service(PlaybackServiceImpl.class);
        Navigator.open("video", videoId);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppStart.idle(20);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no player started", next);
        player = Robolectric.buildActivity(PlaybackActivity.class, next).create();
        AppStart.startCommands(service);
        player.start().postCreate(null).resume().visible();
        return service;
    }

    public static List<String> tracked() {
        List<String> paths = new ArrayList<>();
        AppStart.runningServer().db.getAsJsonArray("tracking").forEach(e -> paths.add(e.getAsJsonObject().get("path").getAsString()));
        return paths;
    }

    @Test
    public void preRollVastAdPlaysBeforeTheVideoAndIsTracked() throws Exception {
        AppStart.server();
        // the device can play the ad's media file (15 s)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        PlaybackServiceImpl service = play("v1");
        AppStart.idle(1500);

        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        MediaCue cue = service.adsController.getFirstActiveCue();
        VAST ad = cue.getVastAds().get(0);
        assertEquals("Star Crayons", ad.mAdTitle);
        assertTrue(ad.mParsedAd.getMediaUrl().endsWith("/media/ad-c1.mp4"));
        assertEquals("15", ad.mParsedAd.getDuration());
        assertTrue(tracked().containsAll(List.of("/ad/c1/impression", "/ad/c1/start")));
        // the mid-roll poll waits for its position
        assertTrue(VastCueManager.getInstance().hasMidRollAt(90000));
    }

    @Test
    public void staticImageAdsShowTheirCountAndCountdownThenTheVideoPlays() throws Exception {
        AppStart.server();
        // the theme numbers the ads; v13s has two static pre-roll ads, the first of 5 s
        AppStart.runningServer().db.getAsJsonObject("styles").addProperty("show_ad_count", true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/v13s.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlaybackServiceImpl service = play("v13s");
        AppStart.idle(1000);
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_STATIC, service.getCurrentPlaybackItem());
        PlaybackFragment playback = player.get().getPlaybackFragment().c();
        BaseAdsFragment ad = (BaseAdsFragment) playback.m0().H("AdsBaseFragment");
        assertTrue(ad instanceof app.playback.ads.StaticAdsFragment);
        assertEquals(ad.B0(com.giant.babyeinstein.R.string.advertisement) + " 1 / 2", ad.titleView.getText().toString());
        // the countdown reads the static ad's length for its reports, and ticks down on screen
        assertEquals(5000, service.adsController.videoTimer.getProgress());
        String before = ad.timeView.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Integer.parseInt(before) - 2, Integer.parseInt(ad.timeView.getText().toString()));
        // when the countdowns end (each reporting "watched_full"), the video plays
        for (int i = 0; i < 25 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.VIDEO; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppStart.idle(100);
        }
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals("v13s", service.getCurrentVideo().getId());
    }

    @Test
    public void midRollLoopCueIsHandledAndTheVideoPlaysOn() throws Exception {
        AppStart.server();
        // v13l has one cue: a loop at 20 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/v13l.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlaybackServiceImpl service = play("v13l");
        for (int i = 0; i < 50 && !service.isVideoPlaying(); i++) {
            AppStart.idle(100);
        }
        service.player.seekForward(19000 - service.player.getPlayerPosition());
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppStart.idle(100);
        }
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertTrue(service.isVideoPlaying());
        assertTrue(service.player.getPlayerPosition() > 20000);
    }

    @Test
    public void fullScreenAdPausesOpensItsLinkAfterTheConfirmDelayAndDoneClosesThePlayer() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // premium is offered, ad links ask first, and the ad package links to the advertiser's page
        AppStart.runningServer().db.getAsJsonObject("settings").addProperty("premium_enabled", true);
        AppStart.runningServer().db.getAsJsonObject("settings").addProperty("age_restrictions_enabled", true);
        com.google.gson.JsonObject creative = new com.google.gson.JsonObject();
        creative.addProperty("clickUrl", url + "/ad/c1/landing");
        AppStart.runningServer().db.getAsJsonObject("cues").getAsJsonArray("v1").get(0).getAsJsonObject()
                .getAsJsonArray("packages").get(0).getAsJsonObject().add("creative", creative);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        PlaybackServiceImpl service = play("v1");
        // the player goes full screen, as it does for a video with a cue ad
        player.get().getPlaybackFragment().c().openFullScreen();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        FullScreenPlaybackActivity full = Robolectric.buildActivity(FullScreenPlaybackActivity.class, next).setup().get();
        AppStart.idle(1500);
        PlaybackFragment playback = (PlaybackFragment) full.x().H(FullScreenPlaybackActivity.PLAYBACK_FRAGMENT_TAG);
        BaseAdsFragment ad = (BaseAdsFragment) playback.m0().H("AdsBaseFragment");
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        assertEquals(View.VISIBLE, ad.whyAdsButton.getVisibility());
        // select pauses the ad and resumes it
        full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(service.isAdPlaying());
        full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(service.isAdPlaying());
        // "Learn more" pauses behind the confirm dialog; unanswered, the link opens after 5 s
        ad.learnMoreButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(service.isAdPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppStart.idle(300);
        Intent link = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url + "/ad/c1/landing", link.getDataString());
        assertTrue(tracked().contains("/ad/c1/click"));
        // Done closes the full-screen player
        assertEquals(View.VISIBLE, ad.doneButton.getVisibility());
        ad.doneButton.performClick();
        assertTrue(full.isFinishing());
    }
}
