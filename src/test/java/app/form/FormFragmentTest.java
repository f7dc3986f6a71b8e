package app.form;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.giant.babyeinstein.R;
import com.prinorix.config.navigation.Navigator;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account forms of the configuration (register, login) from the app's start, against the
 * server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FormFragmentTest {

    /** The session holder is static: a session another test left behind is no one's here. */
    @Before
    public void signedOut() {
        SessionState.startSession(null);
    }
    private ActivityController<CODESMainActivity> main;

    private Fragment root() {
        return main.get().x().G(R.id.rootLayout);
    }

    private AbstractFormFragment open(String route) throws Exception {
        Navigator.openScreen(route);
        AppStart.idle(300);
        return (AbstractFormFragment) root();
    }

    private static void fill(AbstractFormFragment form, String... values) {
        for (int i = 0; i < values.length; i++) {
            form.fieldLayouts.get(i).editText.setText(values[i]);
        }
    }

    private static void submit(AbstractFormFragment form) throws Exception {
        form.submitButton.performClick();
        AppStart.idle(800);
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static JsonObject account(String username) {
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("users")) {
            if (username.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new account at the server replacement, as another device would register it. */
    private static void registerElsewhere(String email, String username, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + "/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void registerAfterPickingProfileSignsInWithConsentsAndName() throws Exception {
        main = AppStart.launch();
        Navigator.openScreen("loginregister");
        AppStart.idle(1000);
        WheelProfileFragment picker = (WheelProfileFragment) root();
        assertTrue(picker.isNewProfile);
        picker.avatarList.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.randomButton.performClick();
        String name = picker.selectedName;
        picker.continueButton.performClick();
        AppStart.idle(300);

        AbstractFormFragment form = (AbstractFormFragment) root();
        assertEquals("register", form.formName);
        String user = "reg" + System.nanoTime();
        fill(form, user + "@example.org", user, "pass word", "pass word");
        assertFalse(form.submitButton.isEnabled());
        ((CheckBox) form.checkBoxes.get(0).first).performClick();   // terms, required
        ((CheckBox) form.checkBoxes.get(1).first).performClick();   // newsletter, preset on
        assertTrue(form.submitButton.isEnabled());
        submit(form);

        assertEquals(user, SessionState.getCurrentId());
        JsonObject stored = account(user);
        assertEquals("1", stored.get("terms").getAsString());
        assertEquals("0", stored.get("newsletter").getAsString());
        assertEquals("pass word", stored.get("password").getAsString());
        assertEquals(name.toLowerCase(), stored.get("screenName").getAsString());
        assertEquals("/images/avatar2.png", stored.get("avatar").getAsString());
        assertEquals(name.toLowerCase(), SessionState.INSTANCE.d().getScreenName());
    }

    @Test
    public void registerWithTakenEmailOrUsernameShowsTheMappedMessage() throws Exception {
        main = AppStart.launch();
        AbstractFormFragment form = open("register");
        fill(form, "mia@example.org", "fresh" + System.nanoTime(), "pw", "pw");
        ((CheckBox) form.checkBoxes.get(0).first).performClick();
        submit(form);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_email_exists), dialogMessage());

        fill(form, "fresh" + System.nanoTime() + "@example.org", "mia");
        submit(form);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_username_taken), dialogMessage());
        assertFalse(SessionState.isLoggedIn());
    }

    @Test
    public void signInWithTheNewAccount() throws Exception {
        String user = "new" + System.nanoTime();
        registerElsewhere(user + "@example.org", user, "secret");
        main = AppStart.launch();
        AbstractFormFragment form = open("login");
        assertEquals("login", form.formName);
        fill(form, user + "@example.org", "secret");
        submit(form);
        assertEquals(user, SessionState.getCurrentId());
        assertNotNull(SessionState.INSTANCE.d().getAuthToken());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsTheErrorAndSignsNothingIn() throws Exception {
        main = AppStart.launch();
        AbstractFormFragment form = open("login");
        fill(form, "mia", "");
        assertFalse(form.submitButton.isEnabled());
        submit(form);
        assertEquals(View.VISIBLE, form.fieldLayouts.get(1).errorView.getVisibility());
        assertEquals("Enter your password", form.fieldLayouts.get(1).errorView.getText().toString());
        assertNull(dialogMessage());

        fill(form, "mia", "moon");
        submit(form);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_invalid_description), dialogMessage());
        assertFalse(SessionState.isLoggedIn());
    }
}
