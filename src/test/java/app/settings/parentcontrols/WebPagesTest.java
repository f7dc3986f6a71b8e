package app.settings.parentcontrols;

import android.webkit.WebView;

import com.giant.babyeinstein.R;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.CODESMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.form.AbstractFormFragment;
import app.playback.SessionState;
import app.playback.ads.ProductOfferingFragment;
import app.ui.featured.BaseRowFragment;
import launch.AppStart;

import static app.settings.parentcontrols.ParentControlsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu's web pages open the in-app web view on the configured addresses; the payment page
 * treats a "thank-you" page of the checkout domain as a finished purchase, and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static String page(CODESMainActivity main, Class<? extends BaseWebViewFragment> type) {
        BaseWebViewFragment web = shown(main, type);
        return web == null ? null : shadowOf(web.webView).getLastLoadedUrl();
    }

    /** The page at the address, as the web view would load it: its status and text. */
    public static String fetch(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The menu's help, website and account entries: the first two open pages the server answers;
     * the account page is on the account host of the checkout domain, for a signed-in user only.
     */
    @Test
    public void accountPagesFromTheMenuOpenWithPagesBehindThem() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        String server = System.getProperty("server.url");

        AppStart.tapTab(main, "menu_help");
        assertEquals(server + "/help/faq.html", page(main, BaseWebViewFragment.class));
        assertTrue(fetch(page(main, BaseWebViewFragment.class)).contains("Questions and answers"));
        AppStart.tapTab(main, "menu_website");
        assertEquals(server + "/site/index.html", page(main, BaseWebViewFragment.class));
        assertTrue(fetch(page(main, BaseWebViewFragment.class)).contains("About the app"));

        // signed out, the account entry asks to sign in first
        AppStart.tapTab(main, "menu_account");
        assertEquals("login", shown(main, AbstractFormFragment.class).formName);
        AppStart.signIn("mia@example.org", "stars");
        AppStart.tapTab(main, "menu_account");
        assertEquals("https://account." + new URL(server).getHost(), page(main, BaseWebViewFragment.class));
    }

    /**
     * Buying the offer that unlocks a members' video (v5, on the home screen's "Specials" row)
     * with no store on the device goes on, for a signed-in user, to the payment page.
     */
    @Test
    public void paymentPageOfTheUnlockOfferTakesOnlyItsThankYouAsAPurchase() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        String server = System.getProperty("server.url");
        AppStart.signIn("mia@example.org", "stars");
        // the sign-in form stays in front: the first section's tab leads back to its rows
        AppStart.tapTab(main, "Home");
        BaseRowFragment specials = AppStart.row(main, "specials");
        specials.recyclerView.findViewHolderForAdapterPosition(0).c.performClick();
        AppStart.waitFor(() -> shown(main, ProductOfferingFragment.class) != null);
        shown(main, ProductOfferingFragment.class).promptButton.performClick();
        AppStart.idle(300);
        CODESMainActivityTest.press(ShadowAlertDialog.getLatestAlertDialog(), R.string._continue);
        AppStart.waitFor(() -> shown(main, UpgradeWebFragment.class) != null);
        UpgradeWebFragment upgrade = shown(main, UpgradeWebFragment.class);
        assertTrue(page(main, UpgradeWebFragment.class).startsWith(server + "/payment"));
        WebView view = upgrade.webView;
        ShadowToast.reset();
        // A thank-you page off the checkout domain is left to the web view.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/thank-you"));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server + "/payment/thank-you");
        AppStart.idle(1500);
        assertEquals(main.getString(R.string.successfully_upgraded), ShadowToast.getTextOfLatestToast());
        assertTrue(SessionState.INSTANCE.pending);
    }
}
