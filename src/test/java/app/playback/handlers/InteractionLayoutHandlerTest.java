package app.playback.handlers;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prinorix.playback.InteractionLayout;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.config.VastCueManagerTest;
import app.playback.ads.VideoFragment;
import app.playback2.PlaybackFragment;
import app.ui.handlers.AppPrefs;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The interactive cues of v8, left to play: the first-time help overlay holds the video until it
 * is tapped, the hotspot at 20 s is laid over the video where its cue puts it and takes taps
 * there, and the open-this-item cue at 40 s ends the playback.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionLayoutHandlerTest {

    @Test
    public void helpOverlayThenHotspotThenOpenThisItem() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        // the theme shows the help overlay once
        AppStart.runningServer().db.getAsJsonObject("styles").addProperty("cues_help_overlay_show_count", 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v8.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlaybackServiceImpl service = VastCueManagerTest.play("v8", "otto@example.org", "sun");
        PlaybackFragment playback = VastCueManagerTest.player.get().getPlaybackFragment().c();
        VideoFragment video = null;
        for (int i = 0; i < 150 && (video == null || video.getView() == null); i++) {
            AppStart.idle(20);
            video = (VideoFragment) playback.m0().H("VideoFragment");
        }
        AppStart.idle(300);
        assertEquals(View.VISIBLE, video.loopHelpOverlay.getVisibility());
        assertFalse(service.isVideoPlaying());
        video.loopHelpOverlay.performClick();
        AppStart.idle(300);
        assertEquals(View.GONE, video.loopHelpOverlay.getVisibility());
        assertEquals(1L, AppPrefs.getTgLong("cuesHelpOverlayCountViewed", 0L));
        assertTrue(service.isVideoPlaying());

        // the video plays on to the hotspot at 20 s, which lies over the video where the cue puts
        // it, and takes a tap there only
        InteractionLayout hotspots = service.player.playerView.interactionLayout;
        AppStart.playUntil(() -> !hotspots.items.isEmpty(), 30000);
        assertEquals(20000, service.player.getPlayerPosition(), 100);
        assertEquals(View.VISIBLE, hotspots.getVisibility());
        assertEquals("video://v3", hotspots.items.get(0).getAction());
        RectF area = hotspots.items.get(0).getDrawRect();
        assertEquals(new RectF(0.25f * hotspots.getWidth(), 0.25f * hotspots.getHeight(), 0.75f * hotspots.getWidth(), 0.75f * hotspots.getHeight()), area);
        assertTrue(area.height() > 0);
        assertTrue(tap(hotspots, area.centerX(), area.centerY()));
        assertFalse(tap(hotspots, area.right + 1, area.bottom + 1));

        // the video plays on to the open-this-item cue at 40 s, which ends the playback
        AppStart.playUntil(() -> service.player.getPlayerPosition() >= 40000 || !playback.F0(), 30000);
        assertEquals(40000, service.player.getPlayerPosition(), 100);
        for (int i = 0; i < 100 && playback.F0(); i++) {
            AppStart.play(20);
            AppStart.idle(20);
        }
        assertFalse(playback.F0());
        assertTrue(VastCueManagerTest.player.get().isFinishing());
    }

    private static boolean tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
