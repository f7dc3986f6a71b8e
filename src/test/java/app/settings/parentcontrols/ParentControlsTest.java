package app.settings.parentcontrols;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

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
import static launch.AppStart.tapTab;

/**
 * The parental controls screen from its tab (a section that links to the parents' screen): the
 * toggles and volumes are saved in "TG", loaded back when the screen opens again, and the
 * external-links setting blocks the website tab.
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
        tapTab(main, "menu_parents");
        ParentControlsFragment screen = shown(main, ParentControlsFragment.class);
        assertNotNull(screen);
        // the configuration's user state is loaded, so the screen shows its radio row
        assertEquals(View.VISIBLE, screen.radioLabel.getVisibility());
        assertEquals(View.VISIBLE, screen.radioToggle.getVisibility());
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

        // External links disabled: the website tab opens no web page.
        tapTab(main, "menu_website");
        assertNull(shown(main, BaseWebViewFragment.class));

        // Opened again, the screen shows what was saved.
        main.onBackPressed();
        AppStart.idle(200);
        tapTab(main, "menu_parents");
        ParentControlsFragment again = shown(main, ParentControlsFragment.class);
        assertTrue(again.preschoolToggle.isChecked());
        assertTrue(again.externalLinksToggle.isChecked());
        assertTrue(again.narrationToggle.isChecked());
        assertFalse(again.radioToggle.isChecked());
        assertEquals(40, again.musicVolumeSeek.getProgress());
        assertEquals(70, again.effectVolumeSeek.getProgress());
    }
}
