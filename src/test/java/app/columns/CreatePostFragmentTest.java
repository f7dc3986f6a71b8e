/*
 * Robolectric tests that write posts through CreatePostFragment and PreviewPostFragment and check
 * the result at the head of the signed-in user's feed. Helpers from FeedTest open the feed, tap
 * its toolbar, find the shown fragment of a class and read item ids. The second test also changes
 * the running server's items and restores them in a finally block. It registers DeviceMedia as the
 * device's media store so the image picker has pictures to list.
 */
package app.columns;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.profile.CategorySectionFragment;
import app.profile.PreviewPostFragment;
import java.util.Arrays;

import launch.AppStart;
import social.feed.ImagePost;
import social.feed.LinkPost;
import social.feed.Post;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.myFeed;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static app.columns.FeedTest.tapToolBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a status post from the start: the editor, its preview, publishing; the post then leads
 * "my feed", with its controls.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostFragmentTest {

    @Test
    public void aStatusPostIsPreviewedPublishedAndShowsInMyFeed() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // Posts need a signed-in author; the author's username is checked at the end.
        AppStart.signIn("mia@example.org", "stars");
        ColumnPageFragment feed = myFeed(main);

        // Opens the editor from the feed's toolbar; the editor is then looked up among the shown
        // fragments.
        tapToolBar(feed, "New post");
        CreatePostFragment editor = shown(main.getSupportFragmentManager(), CreatePostFragment.class);
        View submit = editor.getView().findViewById(R.id.submitView);
        // a status needs text: the button stays off while there is none
        assertFalse(submit.isEnabled());
        ((EditText) editor.getView().findViewById(R.id.statusEditText)).setText("Our star mobile is done!");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Submit leads to a preview first rather than straight to publishing; 500 ms lets the
        // preview appear.
        AppStart.idle(500);
        PreviewPostFragment preview = shown(main.getSupportFragmentManager(), PreviewPostFragment.class);
        assertNotNull(preview);
        assertEquals("Our star mobile is done!", ((Post) preview.feedAdapterState.items.get(0)).getBody());

        preview.getView().findViewById(R.id.submitView).performClick();
        // 2000 ms lets the publish request finish and the feed reload.
        AppStart.idle(2000);
        // the new post once, ahead of the others
        assertEquals(Arrays.asList("post3", "post2", "post1"), ids(feed).subList(1, 4));
        // Together with the sublist check, the size of 4 means the new post sits at position 0 and
        // appears only once.
        assertEquals(4, ids(feed).size());
        // The feed must still be attached after publishing, with A false on its parent's parent
        // fragment.
        assertTrue(feed.isAdded() && !feed.getParentFragment().getParentFragment().A);
        Post first = (Post) feed.adapter.items.get(0);
        assertEquals("Our star mobile is done!", first.getBody());
        assertEquals("mia", first.getAuthor().getUsername());
        // its reactions, comments and sharing are offered at once, as on the posts loaded with the feed
        app.feed.actions.PostViewHolder row = (app.feed.actions.PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.reactionButtonsContainer.getVisibility());
        assertEquals(View.VISIBLE, row.commentView.getVisibility());
        assertEquals(View.VISIBLE, row.shareView.getVisibility());
    }

    @Test
    public void linkPostWithCategoryAndImagePostWithPickedPicturesShowInMyFeed() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        // the posts this test publishes are taken off the server again, for the other test's feed
        com.google.gson.JsonArray stored = AppStart.runningServer().db.getAsJsonArray("items").deepCopy();
        try {
            AppStart.signIn("mia@example.org", "stars");
            ColumnPageFragment feed = myFeed(main);
            tapToolBar(feed, "New post");
            CreatePostFragment editor = shown(main.getSupportFragmentManager(), CreatePostFragment.class);
            editor.getView().findViewById(R.id.post_create_link).performClick();
            // Tapping the option button switches the editor's post type.
            assertEquals(CreatePostFragment.PostType.LINK, editor.postType);

            // the refresh button beside the field shows
            assertNotNull(editor.refreshLinkView.getDrawable());
            // a site the server has no preview of: no preview, the field is editable again
            editor.linkEdit.setText("nowhere.example");
            editor.refreshLinkView.performClick();
            AppStart.idle(1000);
            // With no preview from the server, linkPreview stays null and the preview layout stays
            // hidden.
            assertNull(editor.linkPreview);
            assertEquals(View.GONE, editor.previewLayout.getVisibility());
            assertTrue(editor.linkEdit.isEnabled());

            // a known site: the link is normalised and its stored preview shown
            editor.linkEdit.setText("babyfarm.example");
            editor.refreshLinkView.performClick();
            AppStart.idle(1000);
            // The typed text is replaced by the full address, with the scheme and www added.
            assertEquals("http://www.babyfarm.example", editor.linkEdit.getText().toString());
            assertEquals("Baby Farm", editor.linkPreview.getName());
            assertEquals(View.VISIBLE, editor.previewLayout.getVisibility());
            // the site over its name, which shows bold, without the markers
            assertEquals("www.babyfarm.example\nBaby Farm", editor.previewBody.getText().toString());
            // drawn in the editor's text colour, which reads on its panel
            android.text.Spanned link = (android.text.Spanned) editor.previewBody.getText();
            // The first ForegroundColorSpan must carry the same colour as the TextView's current
            // text colour.
            assertEquals(editor.previewBody.getCurrentTextColor(), link.getSpans(0, link.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());

            // the category picker lists the categories; choosing one files the post under it
            editor.categoryView.performClick();
            AppStart.idle(1500);
            // The first column page of the category picker holds the categories in the order the
            // server gives.
            ColumnPageFragment categories = pages(shown(main.getSupportFragmentManager(), CategorySectionFragment.class).getChildFragmentManager()).get(0);
            assertEquals(Arrays.asList("crafts", "outings", "milestones"), ids(categories));
            // Position 1 is outings, which the editor then shows as Outings.
            categories.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            AppStart.idle(1000);
            assertEquals("Outings", editor.categoryView.getText().toString());

            ((EditText) editor.getView().findViewById(R.id.statusEditText)).setText("Off to the farm");
            editor.submitView.performClick();
            AppStart.idle(500);
            shown(main.getSupportFragmentManager(), PreviewPostFragment.class).getView().findViewById(R.id.submitView).performClick();
            AppStart.idle(2000);
            Post first = (Post) feed.adapter.items.get(0);
            assertEquals("Off to the farm", first.getBody());
            // The link and its name carry over from the preview into the first attachment.
            assertEquals("http://www.babyfarm.example", ((LinkPost) first.getAttachments().get(0)).getLinkUrl());
            assertEquals("Baby Farm", first.getAttachments().get(0).getName());
            // The first category of the published post is the one chosen in the picker above.
            assertEquals("Outings", first.getCategories().i(null).getCategories().get(0).getName());

            // an image post: of the device's five pictures four can be picked; they are uploaded and
            // the post shows them
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Registers DeviceMedia under the media authority, the one MediaStore URIs use, so
            // picture queries reach it.
            Robolectric.buildContentProvider(DeviceMedia.class).create("media");
            tapToolBar(feed, "New post");
            editor = shown(main.getSupportFragmentManager(), CreatePostFragment.class);
            editor.getView().findViewById(R.id.post_create_image).performClick();
            AppStart.idle(1000);
            // All five rows from DeviceMedia are listed.
            assertEquals(5, editor.mediaAdapter.getItemCount());
            for (int i = 0; i < 5; i++) {
                editor.galleryView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
            // Tapping all five selects only four, so selection stops at four pictures.
            assertEquals(4, editor.mediaAdapter.getSelectedPosts().size());
            editor.submitView.performClick();
            AppStart.idle(500);
            shown(main.getSupportFragmentManager(), PreviewPostFragment.class).getView().findViewById(R.id.submitView).performClick();
            AppStart.idle(2000);
            first = (Post) feed.adapter.items.get(0);
            assertEquals(4, first.getAttachments().size());
            assertTrue(first.getAttachments().get(0) instanceof ImagePost);
            // The first attachment's thumbnail points at the upload of picture0.jpg, the first
            // picture picked.
            assertTrue(first.getAttachments().get(0).getThumbnailUrl().endsWith("/uploads/picture0.jpg"));
        } finally {
            // Runs even when an assertion fails; Gson's add replaces the items member with the
            // saved copy, removing the posts published here.
            AppStart.runningServer().db.add("items", stored);
        }
    }

    /** The device's media store: five pictures, newest first. */
    public static class DeviceMedia extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"_data", "_id", "width", "height", "orientation"});
            // Only the external images URI gets rows; any other URI gets an empty cursor with the
            // same columns.
            if (uri.equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < 5; i++) {
                    try {
                        java.io.File picture = new java.io.File(System.getProperty("java.io.tmpdir"), "picture" + i + ".jpg");
                        // Each file holds one byte, its index, so all five files exist and differ
                        // from each other.
                        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) i});
                        // Values follow the column header: file path, ids 1 to 5, 640 by 480,
                        // orientation 0.
                        rows.addRow(new Object[]{picture.getPath(), i + 1, 640, 480, 0});
                    } catch (java.io.IOException e) {
                        // A write failure fails the test here rather than returning fewer rows.
                        throw new IllegalStateException(e);
                    }
                }
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the methods below change nothing and
            // report no rows affected.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
