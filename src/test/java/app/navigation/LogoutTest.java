/*
 * The test signs in and opens the leaderboard tab, which must show the signed-in user's name. It
 * then taps the logout tab and checks the result. The session is ended, the API client holds no
 * session, the splash screen is the next activity started and the main activity is finishing.
 */
package app.navigation;

import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.columns.FeedTest;
import app.network.ApiClient;
import app.profile.LeaderboardFragment;
import app.playback.SessionState;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /** Signed out from the menu while the leaderboard shows the user in its header. */
    @Test
    public void logoutDropsTheSessionAndRestartsFromTheSplash() throws Exception {
        ActivityController<CODESMainActivity> main = AppStart.launch();
        AppStart.signIn("mia@example.org", "stars");
        assertTrue(SessionState.isLoggedIn());
        AppStart.tapTab(main.get(), "menu_leaderboard");
        // The leaderboard loads its header asynchronously, so the test idles before reading the
        // name.
        AppStart.idle(1000);
        LeaderboardFragment board = FeedTest.shown(main.get().getSupportFragmentManager(), LeaderboardFragment.class);
        assertEquals("Mia", board.userNameView.getText().toString());

        // Logging out is triggered from the same tab menu as the leaderboard.
        AppStart.tapTab(main.get(), "menu_logout");

        assertFalse(SessionState.isLoggedIn());
        assertNull(((ApiClient) App.instance.services.apiClient).currentSession());
        // The next started activity must be the splash screen and not the main screen again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
