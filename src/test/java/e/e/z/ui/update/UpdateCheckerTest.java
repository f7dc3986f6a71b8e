package e.e.z.ui.update;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start asks for the app versions: the update check's request is aimed at the server's
 * get_app_versions and the main activity waits for its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void startChecksTheAppVersions() throws Exception {
        AppStart.launch();
        UpdateChecker checker = UpdateChecker.INSTANCE;
        assertTrue(checker.request.uri.toString().startsWith(System.getProperty("server.url") + "/get_app_versions"));
        assertEquals(1, checker.listeners.size());
    }
}
