/*
 * Runs the account, profile and feedback forms from the app's start, filling and submitting them
 * through AppStart helpers and checking SessionState, alert dialogs and the server's JSON db. Each
 * test launches the main activity into the main field before using root or open, which read the
 * fragment in rootLayout. Usernames get a System.nanoTime suffix, so repeated runs never clash in
 * the shared db. account looks a member up in that db, and registerElsewhere creates a member by
 * posting straight to the server's register route without going through the app.
 */
package app.form;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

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
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static launch.AppStart.fill;
import static launch.AppStart.submit;
import static launch.AppStart.tapButton;
import static launch.AppStart.tapTab;
import static launch.AppStart.waitFor;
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
        // Clearing the static session keeps one test's sign-in from leaking into the next.
        SessionState.startSession(null);
    }
    /**
     * Set by each test's launch; root and open dereference it, so they must run after it is set.
     */
    private ActivityController<CODESMainActivity> main;

    private Fragment root() {
        // The form or picker now on screen is whatever fragment fills rootLayout.
        return main.get().x().G(R.id.rootLayout);
    }

    /** The sign-in form from its tab, the registration form from the sign-in form's link. */
    private AbstractFormFragment open(String formName) throws Exception {
        // The login form is always opened first, and the register form is reached only through its
        // link; any other name returns the login form.
        AbstractFormFragment login = AppStart.loginForm(main.get());
        if ("register".equals(formName)) {
            tapButton(login, "Create an account");
        }
        return (AbstractFormFragment) root();
    }

    /**
     * Returns null before any alert has been shown; String.valueOf turns a null message into
     * "null".
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * A linear search of the users array by username; returns null when none matches.
     */
    static JsonObject account(String username) {
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("users")) {
            if (username.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new account (user@example.org) at the server replacement, as another device would register
     * it, with the other fields ("name=value") given.
     */
    static void registerElsewhere(String user, String password, String... fields) throws Exception {
        // The server is started through AppStart.server() before its server.url property is read
        // on the next line.
        AppStart.server();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + "/register").openConnection();
        // setDoOutput makes the connection send a POST with the body written below.
        c.setDoOutput(true);
        // Values are not URL-encoded here, so extra fields must come already encoded; for example,
        // a space in a value has to be written as +.
        StringBuilder body = new StringBuilder("email=" + user + "@example.org&username=" + user + "&password=" + password);
        for (String field : fields) {
            body.append('&').append(field);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits, and anything other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void registerAfterPickingProfileSignsInWithConsentsAndName() throws Exception {
        main = AppStart.launch();
        // The home section is kept to check later that registering rebuilt it.
        Fragment home = main.get().x().H("home");
        tapTab(main.get(), "menu_start");
        AppStart.idle(500);
        WheelProfileFragment picker = (WheelProfileFragment) root();
        assertTrue(picker.isNewProfile);
        // Position 1 in the avatar list is the one stored as avatar2 further down.
        picker.avatarList.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.randomButton.performClick();
        String name = picker.selectedName;
        picker.continueButton.performClick();
        AppStart.idle(300);

        AbstractFormFragment form = (AbstractFormFragment) root();
        assertEquals("register", form.formName);
        String user = "reg" + System.nanoTime();
        fill(form, user + "@example.org", user, "pass word", "pass word");
        // Submit stays disabled until the required terms box is checked.
        assertFalse(form.submitButton.isEnabled());
        ((CheckBox) form.checkBoxes.get(0).first).performClick();   // terms, required
        ((CheckBox) form.checkBoxes.get(1).first).performClick();   // newsletter, preset on
        assertTrue(form.submitButton.isEnabled());
        submit(form);

        assertEquals(user, SessionState.getCurrentId());
        JsonObject stored = account(user);
        // Terms was checked, so it is stored as 1, and the preset newsletter box was clicked off,
        // so it is stored as 0.
        assertEquals("1", stored.get("terms").getAsString());
        assertEquals("0", stored.get("newsletter").getAsString());
        assertEquals("pass word", stored.get("password").getAsString());
        // The random screen name picked earlier is stored on the account and held in the session.
        assertEquals(name, stored.get("screenName").getAsString());
        assertEquals("/images/avatar2.png", stored.get("avatar").getAsString());
        assertEquals(name, SessionState.INSTANCE.d().getScreenName());
        // the main screen reloaded its first section for the new member
        assertNotSame(home, main.get().x().H("home"));
    }

    @Test
    public void registerRefusesABadEmailAndShowsTheMappedMessageForTakenOnes() throws Exception {
        main = AppStart.launch();
        AbstractFormFragment form = open("register");
        // the e-mail comes first in the form, and is checked there too
        String user = "kim" + System.nanoTime();
        // A malformed e-mail with matching passwords, so only the e-mail check can refuse it.
        fill(form, "kim-at-kites", user, "pw", "pw");
        ((CheckBox) form.checkBoxes.get(0).first).performClick();
        submit(form);
        // The refusal is shown on the first field, and neither an account nor an alert results.
        assertEquals(View.VISIBLE, form.fieldLayouts.get(0).errorView.getVisibility());
        assertNull(account(user));
        assertNull(dialogMessage());

        // An e-mail that already has an account, paired with a fresh username, so the server's
        // refusal is for the e-mail alone.
        fill(form, "mia@example.org", "fresh" + System.nanoTime(), "pw", "pw");
        submit(form);
        // The server's error is shown as the app's own mapped string, not as raw server text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_email_exists), dialogMessage());

        fill(form, "fresh" + System.nanoTime() + "@example.org", "mia");
        submit(form);
        // A fresh e-mail with a username already in use gets the username-taken string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_username_taken), dialogMessage());
        assertFalse(SessionState.isLoggedIn());
    }

    @Test
    public void signInWithTheNewAccountReloadsTheSections() throws Exception {
        String user = "new" + System.nanoTime();
        registerElsewhere(user, "secret");
        // The favourite is written into the db under the new account's id before launch, so the
        // signed-in home row has an item to show.
        JsonObject favourites = new JsonObject();
        favourites.addProperty("v2", true);
        AppStart.runningServer().db.getAsJsonObject("favourites").add(account(user).get("id").getAsString(), favourites);
        main = AppStart.launch();
        Fragment home = main.get().x().H("home");
        AbstractFormFragment form = open("login");
        assertEquals("login", form.formName);
        fill(form, user + "@example.org", "secret");
        submit(form);
        // Signing in finishes asynchronously, so the test waits for the session before reading it.
        waitFor(SessionState::isLoggedIn);
        assertEquals(user, SessionState.getCurrentId());
        assertNotNull(SessionState.INSTANCE.d().getAuthToken());

        // the first section is built again, now with the row only a signed-in user sees
        main.get().onBackPressed();
        // After going back, the home section is read again to check it was rebuilt for the member.
        AppStart.idle(300);
        Fragment reloaded = main.get().x().H("home");
        assertNotSame(home, reloaded);
        app.ui.featured.BaseRowFragment row = (app.ui.featured.BaseRowFragment) reloaded.m0().H("favourites");
        // The favourites row fills asynchronously, so the test waits until its adapter has items.
        waitFor(() -> !row.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, row.G.getVisibility());
        assertEquals("v2", ((app.content.model.ContentItem) row.adapter.items.get(0)).getId());
    }

    /** The profile_edit form (fetched with its token) saves the screen name; the session goes on. */
    @Test
    public void profileEditSavedKeepsTheSessionWorking() throws Exception {
        String user = "edit" + System.nanoTime();
        registerElsewhere(user, "pw");
        main = AppStart.launch();
        AppStart.signIn(user + "@example.org", "pw");
        tapTab(main.get(), "menu_profile");
        AbstractFormFragment form = (AbstractFormFragment) root();
        // fieldLayouts stays null until the form has been fetched and built, so the test waits for
        // it.
        waitFor(() -> form.fieldLayouts != null);
        assertEquals("profile_edit", form.formName);
        // The first field is prefilled with the account's current name, here the username.
        assertEquals(user, form.fieldLayouts.get(0).getText());
        fill(form, "Kite Flyer");
        submit(form);
        waitFor(() -> "Kite Flyer".equals(SessionState.INSTANCE.d().getScreenName()));

        assertEquals("Kite Flyer", account(user).get("screenName").getAsString());
        assertEquals("Kite Flyer", SessionState.INSTANCE.d().getScreenName());
        // the session still holds a token the server knows as this account's
        String token = SessionState.INSTANCE.d().getAuthToken();
        // The server's sessions map ties the session's token to this account's id, so the token
        // still works after the save.
        assertEquals(account(user).get("id").getAsString(), AppStart.runningServer().sessions.get(token));
        // Saving replaces the form in rootLayout.
        assertNotSame(form, root());
    }

    /** The menu's Feedback: a bad reply e-mail is refused with its message; a good one is sent and thanked. */
    @Test
    public void feedbackFromTheMenuRefusesABadReplyEmailAndSendsAGoodOne() throws Exception {
        main = AppStart.launch();
        tapTab(main.get(), "menu_feedback");
        AbstractFormFragment form = (AbstractFormFragment) root();
        waitFor(() -> form.fieldLayouts != null);
        assertEquals("feedback", form.formName);
        String message = "More songs please " + System.nanoTime();
        // The second field is the reply e-mail, given here in a malformed shape.
        fill(form, "Ann", "ann-at-home", message);
        submit(form);
        // The error appears on that second field, and nothing is sent, so no alert opens.
        assertEquals("Enter a valid email", form.fieldLayouts.get(1).errorView.getText().toString());
        assertEquals(View.VISIBLE, form.fieldLayouts.get(1).errorView.getVisibility());
        assertNull(dialogMessage());

        fill(form, "Ann", "ann@example.org", message);
        submit(form);
        JsonObject sent = null;
        for (JsonElement e : AppStart.runningServer().db.getAsJsonArray("form_posts")) {
            // The message is unique to this run, so matching on it picks out this post among any
            // earlier ones; if none matches, sent stays null and the next line throws.
            if (message.equals(e.getAsJsonObject().getAsJsonObject("values").get("message").getAsString())) {
                sent = e.getAsJsonObject();
            }
        }
        assertEquals("feedback", sent.get("form").getAsString());
        assertEquals("ann@example.org", sent.getAsJsonObject("values").get("reply_to").getAsString());
        // A sent form is thanked in an alert showing the feedback thank-you string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.thank_you_feedback), dialogMessage());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsTheErrorSignsNothingInAndTheForgotLinkOpensItsPage() throws Exception {
        main = AppStart.launch();
        AbstractFormFragment form = open("login");
        // An empty password keeps submit disabled, yet submitting still shows the field's error
        // text.
        fill(form, "mia", "");
        assertFalse(form.submitButton.isEnabled());
        submit(form);
        assertEquals(View.VISIBLE, form.fieldLayouts.get(1).errorView.getVisibility());
        assertEquals("Enter your password", form.fieldLayouts.get(1).errorView.getText().toString());
        assertNull(dialogMessage());

        fill(form, "mia", "moon");
        // A password the server refuses for that account gives the invalid-login alert and no
        // session.
        submit(form);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_invalid_description), dialogMessage());
        assertFalse(SessionState.isLoggedIn());

        // the form's link opens the configured reset page, which the server answers
        tapButton(form, "Forgot password?");
        android.content.Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        // The link starts a chooser, and its inner intent holds the reset page's address.
        android.content.Intent page = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(System.getProperty("server.url") + "/site/password.html", page.getDataString());
        // The page is fetched from the running server to show the address really serves it.
        assertTrue(app.settings.parentcontrols.WebPagesTest.fetch(page.getDataString()).contains("Reset your password"));
    }
}
