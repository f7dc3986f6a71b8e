/*
 * Robolectric tests that drive the launched main screen by its "Books and games" row. opened()
 * finds a card by content id, clicks it and returns the intent of the screen it started, or null
 * if none started. parents() and preschoolLock() change settings through the parents' tab and
 * return to the home screen so that opened() can find the row again. The tests then build
 * BookActivity or GameActivity from that intent and compare the URL its web view loaded with the
 * running test server's URL. recents() and the BookManager singleton show what the app stored
 * along the way.
 */
package app.navigation;

import android.app.AlertDialog;
import android.content.Intent;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.bookengine.BookManager;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.books.BookActivity;
import com.prinorix.ui.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.content.model.Content;
import app.feed.actions.BookHolder;
import app.settings.parentcontrols.ParentControlsFragment;
import app.settings.parentcontrols.ParentControlsTest;
import app.ui.featured.BaseRowFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cards of the home screen's "Books and games" row: the item is recorded as recently watched
 * and opens its reader (with the parents' narration and volume settings) or its game screen; with
 * the parents' preschool lock on, an age-restricted one only shows the locked alert.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksAndGamesTest {

    /** Taps the item's card in the home screen's "Books and games" row; the screen it starts, if any. */
    static Intent opened(CODESMainActivity main, String id) throws Exception {
        // The row is looked up through the current section's fragment tag and then by the tag
        // "books", so the home screen must be the one in front.
        BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("books");
        int position = 0;
        // The loop has no bound, so the id must be among the adapter's items; otherwise
        // get(position) runs past the end and throws.
        while (!id.equals(((Content) row.adapter.items.get(position)).getId())) {
            position++;
        }
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the card must be on screen.
        row.recyclerView.findViewHolderForAdapterPosition(position).c.performClick();
        AppStart.idle(500);
        // Robolectric hands out each started intent once, so a later call sees only activities
        // started after this one; null means the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The parents' screen from its tab. */
    static ParentControlsFragment parents(CODESMainActivity main) throws Exception {
        AppStart.tapTab(main, "menu_parents");
        return ParentControlsTest.shown(main, ParentControlsFragment.class);
    }

    /** Turns the parents' preschool lock on, and goes back to the home screen. */
    static void preschoolLock(CODESMainActivity main) throws Exception {
        parents(main).preschoolToggle.performClick();
        main.onBackPressed();
        AppStart.idle(300);
    }

    static List<String> recents() {
        List<String> ids = new ArrayList<>();
        // Called with an empty list, only the ids of whatever the manager returns are collected.
        for (Content c : App.instance.services.localContentManager.mergeWithLocalRecents(new ArrayList<>())) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void bookCardOpensTheReaderWithTheParentsSettingsBehindThePreschoolLock() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ParentControlsFragment settings = parents(main);
        // One click on the narration toggle yields narration=0 in the reader URL checked below,
        // and progress 50 on the effects seek bar yields effects_volume=0.5. Music volume is left
        // alone and reads 1.0.
        settings.narrationToggle.performClick();
        settings.effectVolumeSeek.setProgress(50);
        main.onBackPressed();
        AppStart.idle(300);
        Intent reader = opened(main, "b1");
        assertEquals(BookActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(recents().contains("b1"));
        // setup() runs the activity through create, start and resume, so the web view has loaded
        // its URL before it is read.
        BookActivity book = Robolectric.buildActivity(BookActivity.class, reader).setup().get();
        assertEquals(AppStart.runningServer().url() + "/books/b1/index.html?narration=0&effects_volume=0.5&music_volume=1.0",
                shadowOf(book.webView).getLastLoadedUrl());

        // preschool lock: the age-restricted book is refused, the other still opens
        preschoolLock(main);
        // A refused item starts no activity, so opened returns null, and the item is also not
        // added to recents.
        assertNull(opened(main, "b2"));
        assertFalse(recents().contains("b2"));
        // This is a fresh start of the allowed item, because the intent from the earlier tap was
        // already taken.
        assertNotNull(opened(main, "b1"));
    }

    @Test
    public void gameCardOpensTheGameBehindThePreschoolLock() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        Intent game = opened(main, "g1");
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(recents().contains("g1"));
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        assertEquals(AppStart.runningServer().url() + "/games/g1/index.html", shadowOf(screen.webView).getLastLoadedUrl());

        preschoolLock(main);
        assertNull(opened(main, "g2"));
        assertFalse(recents().contains("g2"));
        // Refusing the game leaves an alert dialog as the latest dialog shown.
        assertTrue(ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(opened(main, "g1"));
    }

    @Test
    public void aBookReadIsKeptAndItsRowInRecentsDeletesIt() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        Robolectric.buildActivity(BookActivity.class, opened(main, "b1")).setup();
        // The loop waits at most 100 rounds of 20 ms, about 2 s, for the download. The file check
        // below fails if the download has not finished by then.
        for (int i = 0; i < 100 && !BookManager.getInstance().isBookDownloaded("b1"); i++) {
            AppStart.idle(20);
        }
        assertTrue(BookManager.getInstance().getBookDir("b1").listFiles().length > 0);

        // back on the main screen the recently watched row lists the book with its delete button
        controller.pause().stop().start().resume();
        AppStart.idle(500);
        BaseRowFragment recents = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("recents");
        BookHolder row = (BookHolder) recents.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("b1", ((Content) recents.adapter.items.get(0)).getId());
        assertEquals(View.VISIBLE, row.deleteButton.getVisibility());

        row.deleteButton.performClick();
        // The delete button removes the book's directory and then hides itself.
        assertFalse(BookManager.getInstance().getBookDir("b1").exists());
        assertEquals(View.GONE, row.deleteButton.getVisibility());
    }
}
