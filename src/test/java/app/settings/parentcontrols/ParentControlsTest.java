package app.settings.parentcontrols;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.handlers.AppPrefs;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The parental controls screen from its route: the toggles and volumes are saved in "TG", loaded
 * back when the screen opens again, and the external-links setting blocks the website route.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentControlsTest {

    public static <T extends Fragment> T shown(CODESMainActivity main, Class<T> type) {
        for (Fragment f : main.x().N()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void settingsAreSavedLoadedAndObeyed() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        Navigator.open("parent_controls", null);
        AppStart.idle(300);
        ParentControlsFragment screen = shown(main, ParentControlsFragment.class);
        assertNotNull(screen);
        // Nothing stored: preschool lock, narration and external links off, radio on, volumes 100.
        assertFalse(screen.preschoolToggle.isChecked());
        assertTrue(screen.radioToggle.isChecked());
        assertEquals(100, screen.musicVolumeSeek.getProgress());

        screen.preschoolToggle.performClick();
        screen.externalLinksToggle.performClick();
        screen.narrationToggle.performClick();
        screen.radioToggle.performClick();
        screen.musicVolumeSeek.setProgress(40);
        screen.effectVolumeSeek.setProgress(70);
        SharedPreferences tg = AppPrefs.getTgPrefs();
        assertEquals("YES", tg.getString("preschoolLock", null));
        assertEquals("YES", tg.getString("enable_external", null));
        assertEquals("YES", tg.getString("p_disable_narration", null));
        assertEquals("NO", tg.getString("disabled_radio", null));
        assertEquals("40", tg.getString("p_music_volume", null));
        assertEquals("70", tg.getString("p_effect_volume", null));

        // External links disabled: the website route opens no web page.
        Navigator.open("website", null);
        AppStart.idle(300);
        assertNull(shown(main, WebViewFragment2.class));

        // Opened again, the screen shows what was saved.
        main.onBackPressed();
        AppStart.idle(200);
        Navigator.open("parent_controls", null);
        AppStart.idle(300);
        ParentControlsFragment again = shown(main, ParentControlsFragment.class);
        assertTrue(again.preschoolToggle.isChecked());
        assertTrue(again.externalLinksToggle.isChecked());
        assertTrue(again.narrationToggle.isChecked());
        assertFalse(again.radioToggle.isChecked());
        assertEquals(40, again.musicVolumeSeek.getProgress());
        assertEquals(70, again.effectVolumeSeek.getProgress());
    }
}
