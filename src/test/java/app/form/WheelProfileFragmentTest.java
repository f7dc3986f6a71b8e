package app.form;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.aigestudio.wheelpicker.WheelPicker;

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

import app.playback.SessionState;
import launch.AppStart;

import static app.form.FormFragmentTest.account;
import static app.form.FormFragmentTest.registerElsewhere;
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

    /** Drags the wheel up with a finger until it has turned on by one part. */
    private static void turnOn(WheelPicker wheel) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        int before = wheel.getValue();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 100 && wheel.getValue() == before; i++) {
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5050, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickAvatarAndNameAndSaveUpdatesTheSignedInProfile() throws Exception {
        // a screen name of one word (kept capitalised): shown, the wheels keep three name slots
        String user = "pick" + System.nanoTime();
        registerElsewhere(user, "pw", "screenname=tom");
        ActivityController<CODESMainActivity> main = AppStart.launch();
        AppStart.signIn(user + "@example.org", "pw");

        WheelProfileFragment picker = openPicker(main);
        assertFalse(picker.isNewProfile);
        assertEquals("Tom", picker.selectedNameText.getText().toString().trim());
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

        // the app sends the name in lower case; the server keeps its parts as the wheels list them
        JsonObject stored = account(user);
        assertEquals(name, stored.get("screenName").getAsString());
        assertEquals("/images/avatar3.png", stored.get("avatar").getAsString());
        // the session holds the saved profile and stays signed in
        assertEquals(name, SessionState.INSTANCE.d().getScreenName());
        assertNotNull(SessionState.INSTANCE.d().getAuthToken());
    }

    @Test
    public void aMembersPickerShowsTheirNameAndAvatarAndSavesANewNameAlone() throws Exception {
        // a member whose name and avatar were picked when the account was made (the name sent in
        // lower case, as the app sends it)
        String user = "bear" + System.nanoTime();
        registerElsewhere(user, "pw", "screenname=little+gold+bear", "avatar=/images/avatar2.png");
        ActivityController<CODESMainActivity> main = AppStart.launch();
        AppStart.signIn(user + "@example.org", "pw");

        WheelProfileFragment picker = openPicker(main);
        assertEquals("Little Gold Bear", picker.selectedNameText.getText().toString());
        assertEquals("Little", picker.firstNameParts[picker.wheelFirst.getValue()]);
        assertEquals("Gold", picker.secondNameParts[picker.wheelSecond.getValue()]);
        assertEquals("Bear", picker.thirdNameParts[picker.wheelThird.getValue()]);

        // only the first part turned on (no avatar tapped), and Save keeps it with the same avatar
        turnOn(picker.wheelFirst);
        assertEquals("Sunny Gold Bear", picker.selectedName);
        picker.continueButton.performClick();
        AppStart.idle(800);
        assertEquals("Sunny Gold Bear", account(user).get("screenName").getAsString());
        assertEquals("/images/avatar2.png", account(user).get("avatar").getAsString());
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
