package com.prinorix.ui.video;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.giant.babyeinstein.R;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ads.ui.AdsFragment;
import app.config.VastCueManager;
import app.config.VastCueManagerTest;
import app.radio.ui.TvRemoteFragmentTest;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting v1 to a TV: its pre-roll ads play on the phone first, in AdsActivity, which the remote
 * screen starts with the prepared cues (param_list_ads). Played out, the activity finishes with
 * RESULT_FINISHED (TvRemoteFragmentTest). It shows its title, countdown and buttons; Done and
 * "Why ads?" end it with the results the remote reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    /** The main screen of the last {@link #castV1}. */
    static CODESMainActivity main;

    /**
     * Taps the show s1, connects the TV from its cast button and taps its episode v1; returns the
     * AdsActivity intent the remote starts.
     */
    static Intent castV1() throws Exception {
        AppStart.server();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        main = AppStart.launch().get();
        TvRemoteFragmentTest.connectAndOpen(main, "s1", "v1");
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !next.getComponent().getClassName().equals(AdsActivity.class.getName())); i++) {
            AppStart.idle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void doneAndWhyAdsEndTheAdsWithTheResultsTheRemoteReads() throws Exception {
        Intent next = castV1();
        // Done: result 0, the remote drops the video's cues and reports the ad closed
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        AppStart.idle(300);
        // the ad leaves room on the screen for its title, countdown, Why ads? and Done
        for (int id : new int[] {R.id.txtTitleAds, R.id.txtTimeAds, R.id.btnWhyAds, R.id.btnDone}) {
            assertTrue(ads.getResources().getResourceEntryName(id), ads.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        assertEquals(ads.getString(R.string.why_ads), ((TextView) ads.findViewById(R.id.btnWhyAds)).getText().toString());
        ((AdsFragment) ads.getSupportFragmentManager().N().get(0)).doneButton.performClick();
        assertTrue(ads.isFinishing());
        assertEquals(AdsActivity.RESULT_CLOSED, shadowOf(ads).getResultCode());
        assertTrue(VastCueManager.getInstance().hasMidRollAt(90000));
        shadowOf(main).receiveResult(next, shadowOf(ads).getResultCode(), shadowOf(ads).getResultIntent());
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
