package app.radio.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.giant.babyeinstein.R;
import com.prinorix.app.App;
import com.prinorix.radio.RadioService;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import app.cast.CastFragment;
import app.cast.ConnectionController;
import app.config.ConfigurationLoader;
import app.config2.Section;
import app.player.AdManager;
import app.player.RadioPlayer;
import app.player.StreamPlayer;
import app.ui.featured.BaseRowFragment;
import launch.AppStart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A radio station opened from its route: the screen asks the server replacement for a track
 * (radio_play), the radio plays it, and a like of the track reaches the server (radio_like).
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStationFragmentTest {

    static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.F0()) return type.cast(f);
            T c = find(f.m0().N(), type);
            if (c != null) return c;
        }
        return null;
    }

    static int radioPlays() {
        int n = 0;
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("station") && "r1".equals(o.get("station").getAsString())) n++;
        }
        return n;
    }

    /** Taps the Radio tab, then the station (r1) that its stations row shows. */
    static void openStation(CODESMainActivity main) throws Exception {
        List<Section> sections = ConfigurationLoader.getSections();
        int radio = 0;
        while (!"Radio".equals(sections.get(radio).getName())) {
            radio++;
        }
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(radio).performClick();
        AppStart.idle(500);
        Fragment stations = main.x().H(main.currentSection.getFragmentTag()).m0().H("stations");
        ((Fragment) stations.m0().N().get(0)).getView().performClick();
    }

    @Test
    public void stationPlaysForASignedInUserAndLikesATrack() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        RadioService service = AppStart.service(RadioService.class);
        int before = radioPlays();
        // anonymous: asked to sign in, nothing played
        openStation(main);
        AppStart.idle(800);
        assertNull(find(main.x().N(), RadioStationFragment.class));
        assertEquals(before, radioPlays());

        AppStart.signIn("mia@example.org", "stars");

        openStation(main);
        AppStart.idle(1000);
        RadioStationFragment radio = find(main.x().N(), RadioStationFragment.class);
        assertNotNull(radio);
        assertEquals(before + 1, radioPlays());
        // the radio plays in the started RadioService, which the screen's player is bound to
        AppStart.startCommands(service);
        AppStart.idle(100);
        RadioPlayer player = (RadioPlayer) AdManager.getPlayer();
        assertSame(service, player.service);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_button, shadowOf(radio.playButton.getDrawable()).getCreatedFromResId());
        String url = ((StreamPlayer) service.playback).url;
        assertTrue(url, url.endsWith("/media/r1.mp3"));
        assertEquals("Twinkle", radio.songNameView.getText().toString());
        // the track's artist is formatted into the artist line
        assertTrue(radio.artistView.getText().toString(), radio.artistView.getText().toString().contains("The Little Band"));

        radio.playButton.performClick();
        assertFalse(player.isPlaying());
        radio.playButton.performClick();
        assertTrue(player.isPlaying());

        radio.likeButton.performClick();
        AppStart.idle(500);
        assertTrue(player.liked);
        JsonObject likes = AppStart.runningServer().db.getAsJsonObject("likes");
        assertTrue(String.valueOf(likes), likes.toString().contains(AdManager.getCurrentStation().getId()));
    }

    @Test
    public void skipTheGlobalIconAndLongPressToStop() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        RadioService service = AppStart.service(RadioService.class);
        AppStart.signIn("mia@example.org", "stars");
        openStation(main);
        AppStart.idle(1000);
        AppStart.startCommands(service);
        RadioStationFragment radio = find(main.x().N(), RadioStationFragment.class);
        String first = radio.songNameView.getText().toString();
        String firstUrl = ((StreamPlayer) service.playback).url;

        // skip: the server is asked again and another track plays
        int before = radioPlays();
        radio.nextStationButton.performClick();
        AppStart.idle(1000);
        AppStart.startCommands(service);
        assertEquals(before + 1, radioPlays());
        assertNotEquals(first, radio.songNameView.getText().toString());
        assertTrue(service.isPlaying());
        assertEquals(firstUrl, ((StreamPlayer) service.playback).url);

        // the radio screen left while it plays: the global radio icon shows and opens now playing
        View icon = main.findViewById(R.id.global_radio_icon);
        assertEquals(View.GONE, icon.getVisibility());
        // (the main screen's back handles only its sections: the root's stack is popped as the
        // fragment manager does on back)
        main.x().b0();
        AppStart.idle(300);
        assertNull(find(main.x().N(), RadioStationFragment.class));
        // the cast connection no longer holds the screen that was left
        assertFalse(App.instance.services.connectionController().listeners.contains(radio));
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        AppStart.idle(500);
        radio = find(main.x().N(), RadioStationFragment.class);
        assertNotNull(radio);
        assertEquals(AdManager.getCurrentStation().getName(), radio.songNameView.getText().toString());
        assertTrue(service.isPlaying());

        // a long press on play closes now playing and stops the radio
        radio.playButton.performLongClick();
        AppStart.idle(300);
        assertNull(find(main.x().N(), RadioStationFragment.class));
        assertFalse(service.isPlaying());
    }

    /**
     * The radio plays on a TV connected from a show page; "stop casting" on the radio screen ends
     * the connection and closes the screen. Opened again, the station's play button plays it on
     * the phone.
     */
    @Test
    public void afterStopCastingPlayGoesOnOnThePhone() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        RadioService service = AppStart.service(RadioService.class);
        AppStart.signIn("mia@example.org", "stars");
        // the sign-in form stays in front: the first section's tab leads back to its rows
        AppStart.tapTab(main, "Home");
        com.google.gson.JsonArray events = AppStart.runningServer().db.getAsJsonArray("events");
        int served = events.size();
        try {
            stopCastingThenPlay(main, service);
        } finally {
            // the session and the server outlive the test in this JVM: the next test starts signed
            // out, with the station's tracks where they were
            App.instance.logout();
            while (events.size() > served) {
                events.remove(events.size() - 1);
            }
        }
    }

    void stopCastingThenPlay(CODESMainActivity main, RadioService service) throws Exception {
        BaseRowFragment shows = AppStart.row(main, "shows");
        shows.recyclerView.findViewHolderForAdapterPosition(0).c.performClick();
        AppStart.idle(1000);
        find(main.x().N(), CastFragment.class).castIcon.performClick();
        AppStart.idle(100);
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        AppStart.idle(100);
        ConnectionController connection = App.instance.services.getConnectionController();
        ConnectableDevice tv = connection.device;
        openStation(main);
        AppStart.idle(1000);
        AppStart.startCommands(service);
        AppStart.idle(300);
        RadioStationFragment radio = find(main.x().N(), RadioStationFragment.class);
        assertTrue(String.valueOf(tv.mediaUrl), tv.mediaUrl != null && tv.mediaUrl.endsWith("/media/r1.mp3"));
        assertEquals(MediaControl.PlayStateStatus.Playing, tv.playState);

        radio.castButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppStart.idle(300);
        assertFalse(connection.isDeviceConnected());
        assertNull(find(main.x().N(), RadioStationFragment.class));
        assertFalse(service.isPlaying());

        openStation(main);
        AppStart.idle(1000);
        radio = find(main.x().N(), RadioStationFragment.class);
        radio.playButton.performClick();
        AppStart.idle(300);
        assertTrue(service.isPlaying());
        assertTrue(service.playback instanceof StreamPlayer);
        assertTrue(((StreamPlayer) service.playback).url.endsWith("/media/r1.mp3"));
        assertEquals(R.drawable.pause_button, shadowOf(radio.playButton.getDrawable()).getCreatedFromResId());
    }
}
