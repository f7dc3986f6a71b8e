package app.settings.parentcontrols;

import android.webkit.WebView;

import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.playback.SessionState;
import launch.AppStart;

import static app.settings.parentcontrols.ParentControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page routes open the in-app web view on the configured addresses; the upgrade page
 * treats a "thank-you" page of the checkout domain as a finished purchase, and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static String page(CODESMainActivity main, Class<? extends WebViewFragment2> type) {
        WebViewFragment2 web = shown(main, type);
        return web == null ? null : shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void routesOpenTheirPagesAndThankYouEndsAPurchase() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        String server = System.getProperty("server.url");

        Navigator.open("help", "faq");
        AppStart.idle(1500);
        assertEquals(server + "/help/faq.html", page(main, WebViewFragment2.class));
        Navigator.open("website", null);
        AppStart.idle(1500);
        assertEquals(server + "/site/index.html", page(main, WebViewFragment2.class));
        Navigator.open("web", "example.org/page");
        AppStart.idle(1500);
        assertEquals("https://example.org/page", page(main, WebViewFragment2.class));

        Navigator.open("payment", null);
        AppStart.idle(1500);
        UpgradeWebFragment upgrade = shown(main, UpgradeWebFragment.class);
        assertTrue(page(main, UpgradeWebFragment.class).startsWith(server + "/payment"));
        WebView view = upgrade.webView;
        ShadowToast.reset();
        // A thank-you page off the checkout domain is left to the web view.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/thank-you"));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server + "/payment/thank-you");
        AppStart.idle(1500);
        assertEquals("Successfully upgraded", ShadowToast.getTextOfLatestToast());
        assertTrue(SessionState.INSTANCE.pending);
    }
}
