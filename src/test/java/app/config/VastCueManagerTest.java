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

import app.playback.ads.AdsVideoFragment;
import e.e.k.cue.MediaCue;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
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

    static List<String> tracked() {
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
}
