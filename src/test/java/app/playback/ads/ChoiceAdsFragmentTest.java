/*
 * The test plays v7 for a signed-in viewer and waits for the choice-ad stage. It checks the labels
 * of both options, taps the second option and checks that its creative, the blue one, is the ad
 * that plays. It then advances the player past the ad's length and expects the main video to take
 * over. VastCueManagerTest supplies the playback service and player activity, and AppStart
 * advances the main looper and simulated playback time.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.config.VastCueManagerTest;
import app.playback2.PlaybackFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pre-roll choice ad of v7 (an op_vid package of two video creatives): the viewer sees both
 * options, picks the second one, that creative plays, and then the video plays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAdsFragmentTest {

    @Test
    public void theViewersPickPlaysThatCreativeThenTheVideo() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // ShadowMediaPlayer can only prepare sources that have registered media info. Each ad is
        // given 10000 ms and the video 60000 ms, all with zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-o7-red.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-o7-blue.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v7.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlaybackServiceImpl service = VastCueManagerTest.play("v7", "otto@example.org", "sun");
        // The loop waits at most 150 rounds of 20 ms, about 3 s, for the choice stage; the
        // assertion after it fails if the stage never came.
        for (int i = 0; i < 150 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.ADS_OP_VIDEO; i++) {
            AppStart.idle(20);
        }
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_OP_VIDEO, service.getCurrentPlaybackItem());
        PlaybackFragment playback = VastCueManagerTest.player.get().getPlaybackFragment().c();
        ChoiceAdsFragment choice = (ChoiceAdsFragment) playback.m0().H("AdsBaseFragment");
        assertEquals("Red rocket", choice.choiceLeftText.getText().toString());
        assertEquals("Blue rocket", choice.choiceRightText.getText().toString());

        // The second image corresponds to the right-hand option, so the blue creative's URL is the
        // one expected below.
        choice.choice2Image.performClick();
        AppStart.idle(300);
        assertEquals(PlaybackServiceImpl.PlaybackStage.ADS_VIDEO, service.getCurrentPlaybackItem());
        assertTrue(playback.m0().H("AdsBaseFragment") instanceof AdsVideoFragment);
        assertEquals(url + "/media/ad-o7-blue.mp4", service.adsController.videoHelper.currentUrl);
        // the picked ad plays its 10 s, then the video
        for (int i = 0; i < 150 && !service.isAdPlaying(); i++) {
            AppStart.idle(20);
        }
        AppStart.play(11000);
        AppStart.idle(300);
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        assertEquals("v7", service.getCurrentVideo().getId());
    }
}
