package app.navigation;

import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.network.ApiClient;
import app.playback.SessionState;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutDropsTheSessionAndRestartsFromTheSplash() throws Exception {
        ActivityController<CODESMainActivity> main = AppStart.launch();
        AppStart.signIn("mia@example.org", "stars");
        assertTrue(SessionState.isLoggedIn());

        Navigator.openScreen("logout");
        AppStart.idle(200);

        assertFalse(SessionState.isLoggedIn());
        assertNull(((ApiClient) App.instance.services.subscriptionStore).currentSession());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
