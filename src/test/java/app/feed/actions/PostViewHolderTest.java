/*
 * Drives a post's controls in the launched main activity's feed and checks the result both on
 * screen and in the running server's JSON db. The row helper maps a post id to its view holder
 * through the feed's id list. The share helper opens the share dialog, taps one option and returns
 * the intent it started. The @Before method clears the static session so every test starts signed
 * out, and tests that need a member call AppStart.signIn after launch.
 */
package app.feed.actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.giant.babyeinstein.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.columns.ColumnPageFragment;
import app.columns.CreatePostFragment;
import app.playback.SessionState;
import app.profile.PreviewPostFragment;
import launch.AppStart;
import server.ContentServer;
import social.feed.Post;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's own actions in the feed: bookmarking (signed out, the login dialog), sharing it out
 * (copy link, e-mail, SMS, other apps), reposting it, deleting one's own and reporting another's.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewHolderTest {


    /**
     * Returns null when no laid-out row holds the position, which includes an id missing from the
     * feed, since indexOf then gives -1.
     */
    static PostViewHolder row(ColumnPageFragment feed, String id) {
        return (PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(ids(feed).indexOf(id));
    }

    /** Taps the option of the post's share dialog by its word; returns what it started. */
    static Intent share(CODESMainActivity main, PostViewHolder row, int word) {
        // The share dialog is read as the latest dialog, so this click must open it before the
        // lookup.
        row.shareView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case, and the
        // first match is clicked; with no match, get(0) throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, main.getString(word), android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity hands back the next recorded start and removes it. A chooser
        // carries the real intent in EXTRA_INTENT, and an option that starts nothing, such as copy
        // link, yields null.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Before
    public void signedOut() {
        // a new process starts with no one signed in
        SessionState.startSession(null);
    }

    @Test
    public void signedOutABookmarkAsksToSignIn() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // The favourites are kept as text before the tap so the end of the test can show the
        // server saw no change.
        String favourites = AppStart.runningServer().db.get("favourites").toString();
        PostViewHolder row = row(myFeed(main), "post2");
        row.bookmarkView.performClick();
        AppStart.idle(300);
        // Signed out, the box does not stay checked; the tap only raises the sign-in prompt.
        assertFalse(row.bookmarkView.isChecked());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.favorite_mark_description), shadowOf(dialog).getMessage().toString());
        // The positive button leads to the profile picker, the start of signing in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(500);
        assertNotNull(shown(main.getSupportFragmentManager(), app.form.WheelProfileFragment.class));
        assertEquals(favourites, AppStart.runningServer().db.get("favourites").toString());
    }

    @Test
    public void aPostIsBookmarkedSharedOutAndReposted() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("nora@example.org", "moon");
        ColumnPageFragment feed = myFeed(main);
        PostViewHolder row = row(feed, "post2");
        // The Post is read from the adapter at the same index as the row, so it can later be
        // compared with the editor's shared post.
        Post post = (Post) feed.adapter.items.get(ids(feed).indexOf("post2"));
        ContentServer server = AppStart.runningServer();

        row.bookmarkView.performClick();
        AppStart.idle(800);
        // The bookmark is stored under the signed-in account's id, u21, keyed by the post id.
        assertTrue(server.db.getAsJsonObject("favourites").getAsJsonObject("u21").has("post2"));
        // Dismissed so the bookmark alert does not stay open while the share dialogs are used.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        String link = server.url() + "/posts/post2";
        // Copy link starts no activity, so share returns null; the link is checked on the
        // clipboard instead.
        assertNull(share(main, row, R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent email = share(main, row, R.string.share_email);
        // The e-mail intent carries only the mailto: scheme, and the link travels in the text
        // extra.
        assertEquals("mailto:", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        Intent sms = share(main, row, R.string.share_message);
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(link));
        Intent other = share(main, row, R.string.share_more);
        assertEquals(Intent.ACTION_SEND, other.getAction());
        assertTrue(other.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // the repost: the editor with the post, its preview, then the new post quoting it
        share(main, row, R.string.re_post);
        // The repost option opens the editor, which needs idle time before it is found.
        AppStart.idle(500);
        CreatePostFragment editor = shown(main.getSupportFragmentManager(), CreatePostFragment.class);
        assertEquals(post, editor.sharedPost);
        ((EditText) editor.getView().findViewById(R.id.statusEditText)).setText("Look!");
        editor.getView().findViewById(R.id.submitView).performClick();
        AppStart.idle(500);
        PreviewPostFragment preview = shown(main.getSupportFragmentManager(), PreviewPostFragment.class);
        // The editor's submit only leads to the preview; this second submit is the one that sends
        // the post.
        preview.getView().findViewById(R.id.submitView).performClick();
        AppStart.idle(1500);
        JsonObject made = null;
        // The loop leaves made as the last entry of the items array, taken as the post just
        // created; an empty array would leave it null.
        for (JsonElement e : server.db.getAsJsonArray("items")) {
            made = e.getAsJsonObject();
        }
        assertEquals("u21", made.get("userId").getAsString());
        // The repost points to the original through the id of its first package.
        assertEquals("post2", made.getAsJsonArray("packages").get(0).getAsJsonObject().get("id").getAsString());
        // it leads the feed at once, quoting the reposted text, with its own controls
        Post repost = (Post) feed.adapter.items.get(0);
        assertEquals(made.get("id").getAsString(), repost.getId());
        assertEquals("post2", repost.getAttachments().get(0).getId());
        PostViewHolder shown = row(feed, repost.getId());
        String text = shown.bodyView.getText().toString();
        assertTrue(text, text.startsWith("Look!") && text.contains("\n\nReposting from leo:\n\"We saw the red barn today."));
        // the app's <b> markers show as bold, not as text
        android.text.Spanned styled = (android.text.Spanned) shown.bodyView.getText();
        // The first StyleSpan is taken; with none the index 0 throws.
        android.text.style.StyleSpan bold = styled.getSpans(0, styled.length(), android.text.style.StyleSpan.class)[0];
        assertEquals("Reposting from leo:", text.substring(styled.getSpanStart(bold), styled.getSpanEnd(bold)));
        assertEquals(android.view.View.VISIBLE, shown.commentView.getVisibility());
    }

    @Test
    public void anAuthorDeletesOwnPostAndReportsAnothers() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        AppStart.signIn("leo@example.org", "barn");
        ColumnPageFragment feed = myFeed(main);
        ContentServer server = AppStart.runningServer();
        Post own = (Post) feed.adapter.items.get(ids(feed).indexOf("post3"));
        Post other = (Post) feed.adapter.items.get(ids(feed).indexOf("post1"));

        row(feed, "post3").socialMoreView.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // On the author's own post the menu hides reporting and offers deleting.
        assertFalse(menu.findViewById(R.id.reportView).isShown());
        menu.findViewById(R.id.deleteView).performClick();
        AppStart.idle(1500);
        // Deleting disables the Post object held by the adapter.
        assertFalse(own.isEnabled());
        // The id is searched with its quotes, so a longer id that merely starts with post3 would
        // not count as a match.
        assertFalse(server.db.getAsJsonArray("items").toString().contains("\"post3\""));

        row(feed, "post1").socialMoreView.performClick();
        menu = ShadowDialog.getLatestDialog();
        // On another member's post the menu hides deleting and offers reporting.
        assertFalse(menu.findViewById(R.id.deleteView).isShown());
        menu.findViewById(R.id.reportView).performClick();
        AppStart.idle(1500);
        assertFalse(other.isEnabled());
        // Only the first report is read, so the reports array is expected to hold none before this
        // one.
        JsonObject report = server.db.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("post1", report.get("id").getAsString());
        // The report records the reporting account's id next to the post id.
        assertEquals("u2", report.get("user_id").getAsString());
    }
}
