package app.radio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.video.AdsActivity;
import com.giant.babyeinstein.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.cast.CastFragment;
import app.cast.CastStreamController2;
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

    /** Connects the first TV from the show page's cast button, then opens the video. */
    static ConnectableDevice connectAndOpen(CODESMainActivity main, String show, String video) throws Exception {
        Navigator.open("show", show);
        AppStart.idle(1000);
        find(main.x().N(), CastFragment.class).castIcon.performClick();
        AppStart.idle(100);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.performItemClick(null, 0, 0);
        AppStart.idle(100);
        ConnectableDevice tv = App.instance.services.getConnectionController().device;
        assertTrue(tv.isConnected());
        Navigator.open("video", video);
        AppStart.idle(1000);
        return tv;
    }

    @Test
    public void episodePlaysOnTheTvAndTheRemoteDrivesIt() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = connectAndOpen(main, "s1", "v2");
        TvRemoteFragment remote = find(main.x().N(), TvRemoteFragment.class);
        assertNotNull(remote);
        assertTrue(AdManager.getController() instanceof CastStreamController2);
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
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = connectAndOpen(main, "s1", "v1");
        Intent ads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (ads != null && !AdsActivity.class.getName().equals(ads.getComponent().getClassName())) {
            ads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no ads screen", ads);
        assertNull(tv.mediaUrl);

        // the ads screen finishes with its result: the episode goes to the TV
        shadowOf(main).receiveResult(ads, AdsActivity.RESULT_FINISHED, null);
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
}
