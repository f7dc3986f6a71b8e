package app.config;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.prinorix.entity.VAST;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.playback.ads.BaseAdsFragment;
import app.playback2.PlaybackFragment;
import app.ui.featured.BaseRowFragment;
import e.e.k.cue.MediaCue;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video with cues, tapped on the home screen and left to play: get_cues loads its cues, the
 * pre-roll VAST document is fetched and parsed, the ads play before the video for their own
 * lengths, each mid-roll comes at its time, and the ad's tracking URLs reach the ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class VastCueManagerTest {

    /** The player activity of the last {@link #play} or {@link #open}. */
    public static ActivityController<PlaybackActivity> player;
    /** The main screen of the last {@link #play}. */
    public static ActivityController<CODESMainActivity> main;

    /**
     * Puts the video first on the home screen's "Videos" row (the test's catalog), starts the app,
     * signs in with the account (e-mail and password) when one is given, taps the video's card and
     * runs the player activity the tap starts, as a device does: the service has the player's
     * start command before the player binds it.
     */
    public static PlaybackServiceImpl play(String videoId, String... account) throws Exception {
        AppStart.server();
        for (JsonElement section : AppStart.runningServer().db.getAsJsonArray("sections")) {
            if (section.getAsJsonObject().has("rows")) {
                for (JsonElement row : section.getAsJsonObject().getAsJsonArray("rows")) {
                    if ("videos".equals(row.getAsJsonObject().get("id").getAsString())) {
                        JsonArray items = row.getAsJsonObject().getAsJsonArray("items");
                        items.remove(new JsonPrimitive(videoId));
                        JsonArray reordered = new JsonArray();
                        reordered.add(videoId);
                        reordered.addAll(items);
                        row.getAsJsonObject().add("items", reordered);
                    }
                }
            }
        }
        main = AppStart.launch();
        if (account.length > 0) {
            // the sign-in form stays in front: the first section's tab leads back to its rows
            AppStart.signIn(account[0], account[1]);
            AppStart.tapTab(main.get(), "Home");
        }
        return open(0);
    }

    /** Taps the card at the position of the main screen's "Videos" row and runs the player it starts. */
    public static PlaybackServiceImpl open(int position) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlaybackServiceImpl service = AppStart.service(PlaybackServiceImpl.class);
        BaseRowFragment row = AppStart.row(main.get(), "videos");
        row.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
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

    /** The host's part once the player has finished: the main screen is in front again. */
    public static void backToMain() throws InterruptedException {
        player.pause();
        main.pause().resume();
        player.stop().destroy();
        AppStart.idle(1500);
    }

    public static List<String> tracked() {
        return trackedSince(0);
    }

    /** The tracking paths that reached the ad server after the first {@code from} of them. */
    public static List<String> trackedSince(int from) {
        List<String> paths = new ArrayList<>();
        AppStart.runningServer().db.getAsJsonArray("tracking").forEach(e -> paths.add(e.getAsJsonObject().get("path").getAsString()));
        return paths.subList(from, paths.size());
    }

    /** The ad fragment the player screen shows. */
    public static BaseAdsFragment adShown() {
        PlaybackFragment playback = player.get().getPlaybackFragment().c();
        return (BaseAdsFragment) playback.m0().H("AdsBaseFragment");
    }

    @Test
    public void preRollVastAdPlaysOutWithItsTrackingThenTheVideo() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // the device can play the ad's media file (15 s) and the video (180 s)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v1.m3u8"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        int before = tracked().size();
        PlaybackServiceImpl service = play("v1");
        for (int i = 0; i < 100 && !service.isAdPlaying(); i++) {
            AppStart.idle(20);
        }

        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        MediaCue cue = service.adsController.getFirstActiveCue();
        VAST ad = cue.getVastAds().get(0);
        assertEquals("Star Crayons", ad.mAdTitle);
        assertTrue(ad.mParsedAd.getMediaUrl().endsWith("/media/ad-c1.mp4"));
        assertEquals("15", ad.mParsedAd.getDuration());
        for (int i = 0; i < 100 && !trackedSince(before).containsAll(List.of("/ad/c1/impression", "/ad/c1/start")); i++) {
            AppStart.idle(20);
        }
        assertTrue(trackedSince(before).containsAll(List.of("/ad/c1/impression", "/ad/c1/start")));
        assertFalse(trackedSince(before).contains("/ad/c1/complete"));

        // the ad plays its 15 s: the quartiles and its completion reach the ad server, then the
        // video plays from its start
        AppStart.play(13000);
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO, 4000);
        AppStart.play(500);
        for (int i = 0; i < 100 && !trackedSince(before).contains("/ad/c1/complete"); i++) {
            AppStart.idle(20);
        }
        assertTrue(trackedSince(before).toString(), trackedSince(before).containsAll(List.of("/ad/c1/firstQuartile", "/ad/c1/midpoint", "/ad/c1/thirdQuartile", "/ad/c1/complete")));
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertTrue(service.isVideoPlaying());
        assertTrue(service.player.getPlayerPosition() < 2000);
        // the mid-roll poll waits for its position
        assertTrue(VastCueManager.getInstance().hasMidRollAt(90000));
    }

    @Test
    public void theAdsControlsOnThePlayerScreenLearnMoreFromTheVastDocumentAndDone() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // premium is offered and ad links ask first
        AppStart.runningServer().db.getAsJsonObject("settings").addProperty("premium_enabled", true);
        AppStart.runningServer().db.getAsJsonObject("settings").addProperty("age_restrictions_enabled", true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        int before = tracked().size();
        PlaybackServiceImpl service = play("v1");
        for (int i = 0; i < 100 && !service.isAdPlaying(); i++) {
            AppStart.idle(20);
        }
        AppStart.play(1000);
        BaseAdsFragment ad = adShown();
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        // the player screen offers the ad's controls; "Learn more" leads where the VAST
        // document's ClickThrough does
        assertEquals(View.VISIBLE, ad.doneButton.getVisibility());
        assertEquals(View.VISIBLE, ad.whyAdsButton.getVisibility());
        assertEquals(View.VISIBLE, ad.learnMoreButton.getVisibility());
        assertEquals(url + "/ad/c1/landing", service.getAdsClickUrl());

        // "Learn more" pauses the ad behind the confirm dialog; unanswered, the link opens after 5 s
        ad.learnMoreButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(service.isAdPlaying());
        AppStart.play(5000);
        AppStart.idle(300);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url + "/ad/c1/landing", link.getDataString());
        for (int i = 0; i < 100 && !trackedSince(before).contains("/ad/c1/click"); i++) {
            AppStart.idle(20);
        }
        assertTrue(trackedSince(before).contains("/ad/c1/click"));

        // Done closes the player screen
        ad.doneButton.performClick();
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void staticAdsCountTheirOwnLengthsAndTheStaticMidRollComesAtItsTime() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // the theme numbers the ads; v13s has two static pre-roll ads, of 5 s and 3 s, and here a
        // static mid-roll of 4 s at 10 s
        AppStart.runningServer().db.getAsJsonObject("styles").addProperty("show_ad_count", true);
        JsonArray cues = AppStart.runningServer().db.getAsJsonObject("cues").getAsJsonArray("v13s");
        if (cues.size() == 2) {
            cues.add(JsonParser.parseString("{'id': 'c13m', 'cueType': 'ad', 'position': '10', 'packages': [{'type': 'static', 'id': 'm13', "
                    + "'creative': {'id': 'm13-drum', 'url': '/images/ad-s13.png', 'width': '640', 'height': '360', 'duration': '4'}}]}"));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v13s.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlaybackServiceImpl service = play("v13s");
        for (int i = 0; i < 100 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.ADS_STATIC; i++) {
            AppStart.idle(20);
        }
        BaseAdsFragment ad = adShown();
        assertTrue(ad instanceof app.playback.ads.StaticAdsFragment);
        String advertisement = ad.B0(com.giant.babyeinstein.R.string.advertisement);
        assertEquals(advertisement + " 1 / 2", ad.titleView.getText().toString());
        assertEquals(5000, service.adsController.videoTimer.getProgress());

        // the first counts its 5 s down on screen
        AppStart.playUntil(() -> ad.timeView.getText().length() > 0, 1000);
        int shown = Integer.parseInt(ad.timeView.getText().toString());
        AppStart.play(2000);
        assertEquals(shown - 2, Integer.parseInt(adShown().timeView.getText().toString()));
        // the second counts its own 3 s, then the video plays
        AppStart.playUntil(() -> (advertisement + " 2 / 2").equals(adShown().titleView.getText().toString()), 4000);
        long start = SystemClock.uptimeMillis();
        assertEquals(3000, service.adsController.videoTimer.getProgress());
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO, 6000);
        // (its countdown starts once its image has come from the server, a little after its title)
        assertEquals(3000, SystemClock.uptimeMillis() - start, 900);
        assertEquals("v13s", service.getCurrentVideo().getId());

        // the video plays on to 10 s, where the mid-roll counts its own 4 s and the video goes on
        // from there
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.VIDEO, 12000);
        start = SystemClock.uptimeMillis();
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_STATIC, service.getCurrentPlaybackItem());
        assertEquals(10000, service.player.getPlayerPosition(), 100);
        assertEquals(4000, service.adsController.videoTimer.getProgress());
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO, 8000);
        assertEquals(4000, SystemClock.uptimeMillis() - start, 900);
        long resumed = service.player.getPlayerPosition();
        assertTrue(String.valueOf(resumed), resumed >= 10000 && resumed < 11200);
        AppStart.play(1000);
        assertTrue(service.isVideoPlaying());
        assertEquals(resumed + 1000, service.player.getPlayerPosition(), 200);
    }

    /**
     * After another video with cues in the same session (v2, whose static ad at 8 s plays, left
     * by back), v3's only cue, a VAST ad at 20 s, comes at 20 s, its start tracked once.
     */
    @Test
    public void aMidRollComesAtItsOwnTimeAfterAnotherVideosCues() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        com.google.gson.JsonObject db = AppStart.runningServer().db;
        db.getAsJsonObject("cues").add("v2", JsonParser.parseString("[{'id': 'c2s', 'cueType': 'ad', 'position': '8', 'packages': [{'type': 'static', 'id': 's2', "
                + "'creative': {'id': 's2-drum', 'url': '/images/ad-s13.png', 'width': '640', 'height': '360', 'duration': '3'}}]}]"));
        db.getAsJsonObject("cues").add("v3", JsonParser.parseString("[{'id': 'c3v', 'cueType': 'ad', 'position': '20', 'packages': [{'type': 'vast', 'id': 'c3v-vast', "
                + "'pingbackConfig': {'vastUrl': '/vast/c1', 'service': 'stub', 'pingbackKey': 'c3v'}}]}]"));
        for (JsonElement e : db.getAsJsonArray("items")) {
            if (List.of("v2", "v3").contains(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("hasCues", "true");
            }
        }
        for (String media : new String[]{"v2.m3u8", "v3.m3u8", "ad-c1.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/" + media), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        PlaybackServiceImpl first = play("v2");
        AppStart.playUntil(() -> first.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.ADS_STATIC, 12000);
        assertEquals(8000, first.player.getPlayerPosition(), 200);
        AppStart.playUntil(() -> first.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO, 5000);
        AppStart.play(1000);
        com.prinorix.playback.helpers.PlaybackServiceImplTest.pressBack(player.get());
        backToMain();
        // the stopped service, no longer bound, ends
        first.onDestroy();

        // v3, third on the row, plays to 20 s before its ad
        int before = tracked().size();
        PlaybackServiceImpl service = open(2);
        assertEquals("v3", service.getCurrentVideo().getId());
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.VIDEO, 5000);
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.VIDEO, 25000);
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VAST, service.getCurrentPlaybackItem());
        assertEquals(20000, service.player.getPlayerPosition(), 200);
        AppStart.play(1000);
        assertEquals(trackedSince(before).toString(), 1, java.util.Collections.frequency(trackedSince(before), "/ad/c1/start"));
    }
}
