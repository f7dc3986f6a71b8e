/*
 * Exercises the signed-in user's own profile, reached through the "user" tab. That tab is present
 * only after the app launches again with a stored session, which is why each test launches, signs
 * in and launches again. Both tests tap an image view, check that the cropper activity was
 * requested, and then hand the fragment a crop result directly through onActivityResult with
 * request code 203, because Robolectric records started activities without running them. The
 * server's users array is then scanned for the stored path. The first test also waits for the new
 * avatar to show; the second checks the banner and the chooser that shares the bio.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import app.playback.SessionState;
import launch.AppStart;

import static app.columns.FeedTest.ids;
import static app.columns.FeedTest.pages;
import static app.columns.FeedTest.shown;
import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One's own profile: the tab of the configured "user" section shows the signed-in user's profile
 * and posts; tapping the avatar opens the cropper, and its result (request code 203) is uploaded,
 * becomes the avatar of the session's user and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    @Test
    public void ownProfileListsOwnPostsAndTheCroppedAvatarIsUploadedAndShows() throws Exception {
        AppStart.launch();
        AppStart.signIn("mia@example.org", "stars");
        // the app starts again with the session: the configuration now holds the user's section
        CODESMainActivity main = AppStart.launch().get();

        tapTab(main, "user");
        AppStart.idle(1000);
        UserProfileFragment profile = shown(main.getSupportFragmentManager(), UserProfileFragment.class);
        // The profile shown belongs to the session's own user, and its first page lists that
        // user's single post.
        assertEquals("u1", profile.user.getId());
        assertEquals(Arrays.asList("post1"), ids(pages(profile.getChildFragmentManager()).get(0)));

        profile.getView().findViewById(R.id.avatarView).performClick();
        // Robolectric records started intents instead of launching them; this pops the one that
        // the avatar click produced.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // a cropped picture of 40 by 30 pixels: the avatar shows it, cut to a circle of 30
        File image = File.createTempFile("crop", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
        // The crop extra wraps the temporary file's Uri, and the fragment receives it under the
        // same request code it uses when it starts the cropper.
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new e.p.a.a.d_2(Uri.fromFile(image), null));
        profile.onActivityResult(203, Activity.RESULT_OK, result);
        AppStart.idle(1500);
        String stored = null;
        for (com.google.gson.JsonElement u : AppStart.runningServer().db.getAsJsonArray("users")) {
            // The loop keeps the last match, so stored stays null if no user u1 exists, and the
            // startsWith check below then throws instead of failing with a message.
            stored = u.getAsJsonObject().get("id").getAsString().equals("u1") ? u.getAsJsonObject().get("avatar").getAsString() : stored;
        }
        // Only the prefix, made of the image kind and the user id, is fixed; the rest of the name
        // varies from upload to upload.
        assertTrue(stored, stored.startsWith("/uploads/avatar_u1_"));
        // endsWith rather than equals allows the session's value to be longer than the stored
        // path.
        assertTrue(SessionState.INSTANCE.d().getAvatar().endsWith(stored));
        // The picture loads asynchronously, so waitFor polls until a bitmap 30 pixels wide is
        // shown; the assert that follows still fails the test if waitFor returned without it.
        AppStart.waitFor(() -> profile.avatarView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) profile.avatarView.getDrawable()).getBitmap().getWidth() == 30);
        assertEquals(30, ((BitmapDrawable) profile.avatarView.getDrawable()).getBitmap().getWidth());
    }
    @Test
    public void theCroppedBannerIsUploadedAndTheBioShared() throws Exception {
        AppStart.launch();
        // The biography is put on user u21 in the server's data before signing in, so the profile
        // fetched after sign-in already holds it.
        for (com.google.gson.JsonElement u : AppStart.runningServer().db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals("u21")) {
                u.getAsJsonObject().addProperty("biography", "I build star mobiles.");
            }
        }
        AppStart.signIn("nora@example.org", "moon");
        CODESMainActivity main = AppStart.launch().get();
        tapTab(main, "user");
        AppStart.idle(1000);
        UserProfileFragment profile = shown(main.getSupportFragmentManager(), UserProfileFragment.class);

        profile.getView().findViewById(R.id.headerBackgroundView).performClick();
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The banner file is left empty, since only the upload path is checked and not what the
        // banner shows.
        File image = File.createTempFile("banner", ".jpg");
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new e.p.a.a.d_2(Uri.fromFile(image), null));
        profile.onActivityResult(203, Activity.RESULT_OK, result);
        AppStart.idle(1500);
        String stored = null;
        for (com.google.gson.JsonElement u : AppStart.runningServer().db.getAsJsonArray("users")) {
            stored = u.getAsJsonObject().get("id").getAsString().equals("u21") ? u.getAsJsonObject().get("background").getAsString() : stored;
        }
        // The banner is stored under the background kind with the same user-id prefix scheme as
        // the avatar.
        assertTrue(stored, stored.startsWith("/uploads/background_u21_"));
        assertTrue(SessionState.INSTANCE.d().getBackground().endsWith(stored));

        // sharing the bio: a send intent with the screen name and the biography
        profile.getView().findViewById(R.id.moreDetailsView).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the tail of the shared text is checked: a newline and then the biography, after the
        // screen name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nI build star mobiles."));
    }
}
