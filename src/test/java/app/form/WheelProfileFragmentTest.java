package app.form;

import android.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.playback.SessionState;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The avatar and screen-name picker ("loginregister" route) against the server replacement's
 * profile_names, profile_avatars and profile_update.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelProfileFragmentTest {

    /** The session holder is static: a session another test left behind is no one's here. */
    @Before
    public void signedOut() {
        SessionState.startSession(null);
    }

    private static WheelProfileFragment openPicker(ActivityController<CODESMainActivity> main) throws Exception {
        AppStart.tapTab(main.get(), "menu_start");
        AppStart.idle(500);
        return (WheelProfileFragment) main.get().x().G(R.id.rootLayout);
    }

    @Test
    public void pickAvatarAndNameAndSaveUpdatesTheSignedInProfile() throws Exception {
        // a screen name of one word: shown as it is, the wheels keep three name slots
        String user = "pick" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + "/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + user + "@example.org&username=" + user + "&password=pw&screenname=tom").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ActivityController<CODESMainActivity> main = AppStart.launch();
        AppStart.signIn(user + "@example.org", "pw");

        WheelProfileFragment picker = openPicker(main);
        assertFalse(picker.isNewProfile);
        assertEquals("tom", picker.selectedNameText.getText().toString().trim());
        // the server's three lists, each with the blank choice first, capitalised and sorted
        assertEquals("[, Happy, Little, Sunny]", java.util.Arrays.toString(picker.firstNameParts));
        assertEquals(4, picker.thirdNameParts.length);
        assertEquals(3, picker.avatarAdapter.getAvatarCount());
        picker.avatarList.findViewHolderForAdapterPosition(2).itemView.performClick();
        picker.randomButton.performClick();
        String name = picker.selectedName;
        assertEquals(3, name.split(" ").length);
        assertEquals(name.split(" ")[1], picker.secondNameParts[picker.wheelSecond.getValue()]);
        picker.continueButton.performClick();
        AppStart.idle(800);

        JsonObject stored = null;
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("users")) {
            if (user.equals(e.getAsJsonObject().get("username").getAsString())) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals(name.toLowerCase(), stored.get("screenName").getAsString());
        assertEquals("/images/avatar3.png", stored.get("avatar").getAsString());
        // the session holds the saved profile and stays signed in
        assertEquals(name.toLowerCase(), SessionState.INSTANCE.d().getScreenName());
        assertNotNull(SessionState.INSTANCE.d().getAuthToken());
    }

    @Test
    public void continueWithoutAvatarOrFullNameShowsTheErrorAndStays() throws Exception {
        ActivityController<CODESMainActivity> main = AppStart.launch();
        WheelProfileFragment picker = openPicker(main);
        assertTrue(picker.isNewProfile);
        picker.randomButton.performClick();
        picker.continueButton.performClick();   // no avatar yet
        AppStart.idle(200);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profile_select_error), String.valueOf(shadowOf(dialog).getMessage()));

        picker.avatarList.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.setNamePart(1, "");   // the blank choice of the second wheel
        dialog.dismiss();
        picker.continueButton.performClick();
        AppStart.idle(200);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertSame(picker, main.get().x().G(R.id.rootLayout));
    }
}
