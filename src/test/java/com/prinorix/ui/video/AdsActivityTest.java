package com.prinorix.ui.video;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ListView;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.ads.ui.AdsFragment;
import app.cast.CastFragment;
import app.config.VastCueManager;
import app.config.VastCueManagerTest;
import app.radio.ui.TvRemoteFragment;
import app.radio.ui.TvRemoteFragmentTest;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting v1 to a TV: its pre-roll ads play on the phone first, in AdsActivity, which the remote
 * screen starts with the prepared cues (param_list_ads); when every ad has played the activity
 * finishes with RESULT_FINISHED.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    /** The remote screen of the last {@link #castV1}. */
    static TvRemoteFragment remote;

    /** Casts v1 from the show s1 to the TV and returns the AdsActivity intent the remote starts. */
    static Intent castV1() throws Exception {
        AppStart.server();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        CODESMainActivity main = AppStart.launch().get();
        Navigator.open("show", "s1");
        AppStart.idle(1000);
        TvRemoteFragmentTest.find(main.x().N(), CastFragment.class).castIcon.performClick();
        AppStart.idle(100);
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        AppStart.idle(100);
        Navigator.open("video", "v1");
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !next.getComponent().getClassName().equals(AdsActivity.class.getName())); i++) {
            AppStart.idle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        remote = TvRemoteFragmentTest.find(main.x().N(), TvRemoteFragment.class);
        return next;
    }

    @Test
    public void adsBeforeCastingPlayInTurnAndFinishWithTheirResult() throws Exception {
        Intent next = castV1();
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        AppStart.idle(300);
        assertEquals(1, ads.ads.size());
        AdsFragment ad = (AdsFragment) ads.getSupportFragmentManager().N().get(0);
        assertTrue(ad.mediaUrl.endsWith("/media/ad-c1.mp4"));
        // the device makes the ad's video surface
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(ad.videoView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // the ad plays its 15 s
        for (int i = 0; i < 40 && !ads.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppStart.idle(300);
        }
        assertTrue(ads.isFinishing());
        assertEquals(AdsActivity.RESULT_FINISHED, shadowOf(ads).getResultCode());
    }

    @Test
    public void doneAndWhyAdsEndTheAdsWithTheResultsTheRemoteReads() throws Exception {
        Intent next = castV1();
        // Done: result 0, the remote drops the video's cues and reports the ad closed
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        AppStart.idle(300);
        ((AdsFragment) ads.getSupportFragmentManager().N().get(0)).doneButton.performClick();
        assertTrue(ads.isFinishing());
        assertEquals(AdsActivity.RESULT_CLOSED, shadowOf(ads).getResultCode());
        assertTrue(VastCueManager.getInstance().hasMidRollAt(90000));
        remote.onActivityResult(101, shadowOf(ads).getResultCode(), shadowOf(ads).getResultIntent());
        AppStart.idle(300);
        assertFalse(VastCueManager.getInstance().hasMidRollAt(90000));
        assertTrue(VastCueManagerTest.tracked().contains("/ad/c1/close"));
        // "Why ads?": result 1 with the premium link, which the remote reads as click_url
        ads = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        AppStart.idle(300);
        ((AdsFragment) ads.getSupportFragmentManager().N().get(0)).whyAdsButton.performClick();
        assertTrue(ads.isFinishing());
        assertEquals(AdsActivity.RESULT_CLICKED, shadowOf(ads).getResultCode());
        assertEquals(Navigator.getCommandUrl("premium"), shadowOf(ads).getResultIntent().getStringExtra("click_url"));
    }
}
