package app.radio.ui;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.player.AdManager;
import app.player.RadioPlayer;
import app.player.StreamPlayer;
import launch.AppStart;

import static org.junit.Assert.*;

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

    @Test
    public void stationPlaysForASignedInUserAndLikesATrack() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        int before = radioPlays();
        // anonymous: asked to sign in, nothing played
        Navigator.open("station", "r1");
        AppStart.idle(800);
        assertNull(find(main.x().N(), RadioStationFragment.class));
        assertEquals(before, radioPlays());

        AppStart.signIn("mia@example.org", "stars");

        Navigator.open("station", "r1");
        AppStart.idle(1000);
        RadioStationFragment radio = find(main.x().N(), RadioStationFragment.class);
        assertNotNull(radio);
        assertEquals(before + 1, radioPlays());
        RadioPlayer player = (RadioPlayer) AdManager.getPlayer();
        assertTrue(player.isPlaying());
        String url = ((StreamPlayer) player.playback).url;
        assertTrue(url, url.endsWith("/media/r1.mp3"));
        assertEquals("Twinkle", radio.songNameView.getText().toString());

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
}
