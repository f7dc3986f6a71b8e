package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.playback.SessionState;
import launch.AppStart;

import static app.columns.FeedTest.shown;
import static launch.AppStart.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One's own profile: the tab of the configured "user" section shows the signed-in user's profile;
 * tapping the avatar opens the cropper, and its result (request code 203) is uploaded and becomes
 * the avatar of the session's user.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    @Test
    public void ownProfileOpensAndTheCroppedAvatarIsUploaded() throws Exception {
        AppStart.launch();
        AppStart.signIn("nora@example.org", "moon");
        // the app starts again with the session: the configuration now holds the user's section
        CODESMainActivity main = AppStart.launch().get();

        tapTab(main, "user");
        AppStart.idle(1000);
        UserProfileFragment profile = shown(main.getSupportFragmentManager(), UserProfileFragment.class);
        assertEquals("u21", profile.user.getId());

        profile.getView().findViewById(R.id.avatarView).performClick();
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        File image = File.createTempFile("crop", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new e.p.a.a.d_2(Uri.fromFile(image), null));
        profile.onActivityResult(203, Activity.RESULT_OK, result);
        AppStart.idle(1500);
        String stored = null;
        for (com.google.gson.JsonElement u : AppStart.runningServer().db.getAsJsonArray("users")) {
            stored = u.getAsJsonObject().get("id").getAsString().equals("u21") ? u.getAsJsonObject().get("avatar").getAsString() : stored;
        }
        assertTrue(stored, stored.startsWith("/uploads/avatar_u21_"));
        assertTrue(SessionState.INSTANCE.d().getAvatar().endsWith(stored));
    }
    @Test
    public void theCroppedBannerIsUploadedAndTheBioShared() throws Exception {
        AppStart.launch();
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
        File image = File.createTempFile("banner", ".jpg");
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new e.p.a.a.d_2(Uri.fromFile(image), null));
        profile.onActivityResult(203, Activity.RESULT_OK, result);
        AppStart.idle(1500);
        String stored = null;
        for (com.google.gson.JsonElement u : AppStart.runningServer().db.getAsJsonArray("users")) {
            stored = u.getAsJsonObject().get("id").getAsString().equals("u21") ? u.getAsJsonObject().get("background").getAsString() : stored;
        }
        assertTrue(stored, stored.startsWith("/uploads/background_u21_"));
        assertTrue(SessionState.INSTANCE.d().getBackground().endsWith(stored));

        // sharing the bio: a send intent with the screen name and the biography
        profile.getView().findViewById(R.id.moreDetailsView).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nI build star mobiles."));
    }
}
