package com.prinorix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.greenrobot.eventbus.EventBus;

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.event.MessageEvent;
import com.prinorix.model.message.MessageContent;
import com.prinorix.ui.message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigurationLoader;
import app.config2.Section;
import app.content.model.ContentItem;
import app.playback.ops.AbstractItemsFragment;
import app.tv.detail.SectionFragment;
import app.form.WheelProfileFragment;
import app.navigation.DownloadsFragment;
import app.settings.parentcontrols.WebViewFragment2;
import app.ui.featured.ListRowFragment;
import app.ui.handlers.AppPrefs;
import app.ui.sections.SectionPagerFragment;
import app.ui.showdetail.BaseAssetFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen from the app's start: the sections of the server's configuration, one fragment
 * each, switched from the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CODESMainActivityTest {

    @Test
    public void startLandsOnTheFirstSectionWithItsRows() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        JsonObject first = AppStart.runningServer().db.getAsJsonArray("sections").get(0).getAsJsonObject();

        assertEquals(first.get("name").getAsString(), main.currentSection.getName());
        Fragment shown = main.x().H(first.get("id").getAsString());
        assertTrue(shown instanceof SectionFragment);
        assertTrue(shown.F0());
        assertFalse(shown.A);
        // one tab per configured section, the first one chosen
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        assertEquals(ConfigurationLoader.getSections().size(), tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        // every row is a fragment in the section's; a grid row holds the items the server lists
        for (JsonElement each : first.getAsJsonArray("rows")) {
            JsonObject row = each.getAsJsonObject();
            Fragment rowFragment = shown.m0().H(row.get("id").getAsString());
            assertNotNull(row.get("id").getAsString(), rowFragment);
            if ("grid".equals(row.get("type").getAsString()) && row.has("items")) {
                List<String> expected = new ArrayList<>();
                for (JsonElement id : row.getAsJsonArray("items")) {
                    // the first page: as many as the row's limit
                    if (!row.has("params") || expected.size() < row.getAsJsonObject("params").get("limit").getAsInt()) {
                        expected.add(id.getAsString());
                    }
                }
                List<String> ids = new ArrayList<>();
                for (Object item : ((AbstractItemsFragment) rowFragment).adapter.items) {
                    ids.add(((ContentItem) item).getId());
                }
                assertEquals(expected, ids);
            }
        }
    }

    @Test
    public void tapOnAnotherTabShowsThatSection() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        List<Section> sections = ConfigurationLoader.getSections();
        Section first = sections.get(0);
        Section other = sections.get(sections.size() - 1);
        ViewGroup tabs = main.findViewById(R.id.tab_bar);

        tabs.getChildAt(sections.size() - 1).performClick();
        AppStart.idle(500);

        assertSame(other, main.currentSection);
        Fragment shown = main.x().H(other.getFragmentTag());
        assertNotNull(shown);
        assertEquals(View.VISIBLE, shown.G.getVisibility());
        assertEquals(other.getName(), ((SectionFragment) shown).section.getName());
        assertTrue(main.x().H(first.getFragmentTag()).A);
        assertTrue(tabs.getChildAt(sections.size() - 1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    /**
     * The connection drops: the offline screen (the downloads, tagged "offline") opens at the root
     * with the offline message; when it returns the screen goes and the first section is reloaded.
     */
    @Test
    public void connectionLossShowsTheDownloadsOfflineAndItsReturnReloads() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        List<Section> sections = ConfigurationLoader.getSections();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(sections.size() - 1).performClick();
        AppStart.idle(300);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();

        shadowOf(manager).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle(300);
        Fragment offline = main.x().H("offline");
        assertTrue(offline instanceof DownloadsFragment);
        assertSame(offline, main.x().G(R.id.rootLayout));
        assertEquals(App.instance.services.downloadsManager.getDownloadedEpisodes(), ((DownloadsFragment) offline).adapter.items);
        assertEquals(View.GONE, offline.G.findViewById(R.id.ivLeft).getVisibility());
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.whoops_offline) + main.getString(R.string.check_connection),
                shadowOf(message).getMessage().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle(300);
        assertNull(main.x().H("offline"));
        assertSame(sections.get(0), main.currentSection);
        assertSame(message, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * A message for the user, posted on the app's event bus, opens in its dialog with its title
     * and text; OK closes it.
     */
    @Test
    public void serverMessageOpensInItsDialog() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        MessageContent content = new MessageContent();
        content.id = "m1";
        content.title = "Hello";
        content.text = "New episodes every Friday.";

        EventBus.getDefault().post(new MessageEvent(content));
        AppStart.idle(200);

        assertTrue(main.x().H("MessageFragment") instanceof MessageFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hello", shadowOf(dialog).getTitle().toString());
        assertEquals(content.text, shadowOf(dialog).getMessage().toString());
        press(dialog, R.string.ok);
        assertFalse(dialog.isShowing());
        assertNull(main.x().H("MessageFragment"));
    }

    /**
     * Back on the main screen from outside the app: within the configured refresh interval it stays,
     * after it the app starts over through the splash, which goes on to a new main screen.
     */
    @Test
    public void returnAfterTheRefreshIntervalRestartsThroughTheSplash() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Integer seconds = App.instance.component.getConfigProvider().getCurrent().getRefreshSettings().getRefreshTimeout();
        assertEquals(Integer.valueOf(600), seconds);
        long now = System.currentTimeMillis();
        app.clearNextStartedActivities();

        AppPrefs.getTgPrefs().edit().putLong("last_refresh_time", now - 500_000).commit();
        controller.pause().stop().restart().resume();
        AppStart.idle(100);
        assertNull(app.getNextStartedActivity());

        AppPrefs.getTgPrefs().edit().putLong("last_refresh_time", now - 700_000).commit();
        controller.pause().stop().restart().resume();
        Intent splash = app.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(AppPrefs.getTgLong("last_refresh_time", -1) >= now);

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            AppStart.idle(20);
            next = app.getNextStartedActivity();
        }
        assertEquals(CODESMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * On the device the configuration names, the terms dialog (with the configured terms address)
     * comes at every start until it is accepted; exit closes the app.
     */
    @Test
    public void termsDialogAsksUntilAccepted() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        String termsUrl = ConfigurationLoader.observeSettings().a.getTermsUrl();
        assertEquals(System.getProperty("server.url") + "/site/terms.html", termsUrl);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.accept_terms_popup_title), shadowOf(first).getTitle().toString());
        assertTrue(shadowOf(first).getMessage().toString().contains(termsUrl));
        first.dismiss();

        controller.pause().stop().restart().resume();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        press(second, R.string.accept_terms_popup_continue);
        assertFalse(AppPrefs.getTgBoolean("accept_terms_popup", true));

        controller.pause().stop().restart().resume();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
        press(first, R.string.accept_terms_popup_exit);
        assertTrue(main.isFinishing());
    }

    /**
     * Parental consent: this build (requires_parental_consent false) records the device instead
     * of asking. Where the build requires it, the first start only records that it happened; the
     * next start without a parents' address asks, and "no thanks" is kept so it is not asked again.
     */
    @Test
    public void parentalConsentIsAskedOnTheSecondStartUntilAnswered() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        assertFalse(main.requiresParentalConsent);
        assertEquals("device_id", AppPrefs.getParentsEmail());
        assertNull(ShadowDialog.getLatestDialog());

        AppPrefs.getTgPrefs().edit().remove("parentsEmailAddress").commit();
        main.requiresParentalConsent = true;
        controller.pause().stop();
        App.instance.firstStart = true;
        controller.restart().resume();
        assertFalse(AppPrefs.getTgBoolean("param_first_launch", true));
        assertNull(ShadowDialog.getLatestDialog());

        controller.pause().stop();
        App.instance.firstStart = true;
        controller.restart().resume();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        press(consent, R.string.no_thanks);
        assertEquals("", AppPrefs.getParentsEmail());

        controller.pause().stop();
        App.instance.firstStart = true;
        controller.restart().resume();
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    /**
     * "View all" on a row with more on the server than its first page opens the row as a page of
     * its own over the section, with the server's items; back closes it.
     */
    @Test
    public void viewAllOnARowOpensItsPage() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        Fragment section = main.x().H(main.currentSection.getFragmentTag());
        ListRowFragment row = (ListRowFragment) section.m0().H("cartoons");
        assertEquals(2, row.adapter.getRawItemCount());
        assertEquals(View.VISIBLE, row.G.findViewById(R.id.detailsIconView).getVisibility());

        row.G.findViewById(R.id.arrowBtn).performClick();
        AppStart.idle(1500);

        Fragment page = (Fragment) main.x().N().get(main.x().N().size() - 1);
        assertEquals("cartoons", ((SectionPagerFragment) page).section.getId());
        Fragment rows = (Fragment) page.m0().N().get(0);
        ListRowFragment full = (ListRowFragment) rows.m0().H("cartoons");
        assertEquals(row.adapter.items, full.adapter.items);
        assertEquals(1, main.x().K());

        main.onBackPressed();
        AppStart.idle(200);
        assertFalse(main.x().N().contains(page));
        assertFalse(main.isFinishing());
    }

    /**
     * Action URLs and deep links go through Navigator to NavigationRouter: the scheme names the
     * route, the rest is its argument; a web link opens the in-app web page, another app's link goes
     * to the system; while the main screen is not in front a link waits for it.
     */
    @Test
    public void actionUrlsAndDeepLinksOpenTheirScreens() throws Exception {
        ActivityController<CODESMainActivity> controller = AppStart.launch();
        CODESMainActivity main = controller.get();
        // asked for while the main screen is not in front, a link waits until it is
        controller.pause();
        Navigator.openUrl("section://Radio");
        assertEquals("section://Radio", Navigator.getPendingQueue().peek());
        controller.resume();
        AppStart.idle(300);
        assertEquals("Radio", main.currentSection.getName());
        assertTrue(Navigator.isQueueEmpty());

        Navigator.openUrl("show://s1");
        AppStart.idle(800);
        Fragment show = main.x().H("BaseAssetsFragment");
        assertEquals("s1", ((BaseAssetFragment) show).show.getId());

        Navigator.openUrl("loginregister://");
        AppStart.idle(300);
        Fragment root = main.x().G(R.id.rootLayout);
        assertTrue(root instanceof WheelProfileFragment);
        assertTrue(root.h_4.getBoolean("param_is_new"));

        Navigator.openUrl("https://example.org/page");
        AppStart.idle(300);
        assertTrue(main.x().H("WebViewFragment") instanceof WebViewFragment2);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        Navigator.openUrl("market://details?id=org.example");
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=org.example", ((Intent) other.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** A deep link that starts the app is opened once the main screen is up. */
    @Test
    public void deepLinkInTheLaunchIntentOpensItsScreen() throws Exception {
        CODESMainActivity main = AppStart.launch(android.net.Uri.parse("show://s1")).get();
        AppStart.idle(800);
        Fragment show = main.x().H("BaseAssetsFragment");
        assertEquals("s1", ((BaseAssetFragment) show).show.getId());
        assertTrue(Navigator.isQueueEmpty());
    }

    /** Presses the dialog's button of that text, as a tap does, and lets its click run. */
    static void press(Dialog dialog, int text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getText(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
