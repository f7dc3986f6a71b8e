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

import com.prinorix.app.App;
import com.prinorix.config.navigation.Navigator;
import com.prinorix.ui.message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.columns.ColumnPageFragment;
import app.columns.FeedTest;
import app.config.ConfigurationLoader;
import app.config2.Section;
import app.content.model.ContentItem;
import app.playback.ops.AbstractItemsFragment;
import app.tv.detail.SectionFragment;
import app.navigation.DownloadsFragment;
import app.settings.parentcontrols.BaseWebViewFragment;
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
     * with the offline message; when it returns the screen goes and the first section is built
     * again, its rows loaded anew from the server.
     */
    @Test
    public void connectionLossShowsTheDownloadsOfflineAndItsReturnReloads() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        List<Section> sections = ConfigurationLoader.getSections();
        Fragment before = main.x().H(sections.get(0).getFragmentTag());
        List<String> videoIds = ids((AbstractItemsFragment) before.m0().H("videos"));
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
        Fragment reloaded = main.x().H(sections.get(0).getFragmentTag());
        assertNotSame(before, reloaded);
        assertEquals(View.VISIBLE, reloaded.G.getVisibility());
        AbstractItemsFragment videos = (AbstractItemsFragment) reloaded.m0().H("videos");
        for (int i = 0; i < 250 && videos.adapter.items.isEmpty(); i++) {
            AppStart.idle(20);
        }
        assertFalse(videoIds.isEmpty());
        assertEquals(videoIds, ids(videos));
    }

    /**
     * Opening a section asks the server for its messages (the section's name as "context"); a
     * message the server holds for it opens in its dialog with its title and text; OK closes it.
     */
    @Test
    public void serverMessageOpensInItsDialog() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        JsonObject held = AppStart.runningServer().db.getAsJsonArray("messages").get(0).getAsJsonObject();
        List<Section> sections = ConfigurationLoader.getSections();
        int index = 0;
        while (!sections.get(index).getName().equals(held.get("context").getAsString())) {
            index++;
        }
        // the first section has none
        assertNull(main.x().H("MessageFragment"));

        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(index).performClick();
        for (int i = 0; i < 250 && main.x().H("MessageFragment") == null; i++) {
            AppStart.idle(20);
        }

        assertTrue(main.x().H("MessageFragment") instanceof MessageFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(held.get("title").getAsString(), shadowOf(dialog).getTitle().toString());
        assertEquals(held.get("text").getAsString(), shadowOf(dialog).getMessage().toString());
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
     * Parental consent (this build requires it): the first start on a device only records that it
     * happened, and asks nothing.
     */
    @Test
    public void parentalConsentIsNotAskedOnTheFirstStart() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        assertTrue(main.requiresParentalConsent);
        assertFalse(AppPrefs.getTgBoolean("param_first_launch", true));
        assertNull(AppPrefs.getParentsEmail());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A later start, with no parents' address given, asks for consent; "no thanks" is kept (an
     * empty address), which later starts read as answered.
     */
    @Test
    public void parentalConsentIsAskedOnTheSecondStartUntilAnswered() throws Exception {
        // the device as its first start left it
        AppPrefs.getTgPrefs().edit().putBoolean("param_first_launch", false).commit();

        CODESMainActivity main = AppStart.launch().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ArrayList<View> asked = new ArrayList<>();
        consent.getWindow().getDecorView().findViewsWithText(asked, main.getText(R.string.request_opt_out), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(asked.isEmpty());
        press(consent, R.string.no_thanks);
        assertFalse(consent.isShowing());
        assertEquals("", AppPrefs.getParentsEmail());
    }

    /**
     * "View all" on a row with more on the server than its first page opens the row as a page of
     * its own over the section, which pages in the rest of the server's items; back closes it.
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
        List<String> expected = new ArrayList<>();
        for (JsonElement each : AppStart.runningServer().db.getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("rows")) {
            if ("cartoons".equals(each.getAsJsonObject().get("id").getAsString())) {
                for (JsonElement id : each.getAsJsonObject().getAsJsonArray("items")) {
                    expected.add(id.getAsString());
                }
            }
        }
        for (int i = 0; i < 250 && ids(full).size() < expected.size(); i++) {
            AppStart.idle(20);
        }
        assertEquals(expected, ids(full));
        assertEquals(1, main.x().K());

        main.onBackPressed();
        AppStart.idle(200);
        assertFalse(main.x().N().contains(page));
        assertFalse(main.isFinishing());
    }

    /**
     * Links on the feed's tool bar: a web link opens the in-app web page at its address; another
     * app's link (the store's) goes to the system.
     */
    @Test
    public void webAndOtherAppLinksOnTheToolBarOpenTheirScreens() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ColumnPageFragment feed = FeedTest.myFeed(main);
        FeedTest.tapToolBar(feed, "Community rules");
        Fragment web = main.x().H("WebViewFragment");
        assertTrue(web instanceof BaseWebViewFragment);
        String rules = shadowOf(((BaseWebViewFragment) web).webView).getLastLoadedUrl();
        assertEquals(System.getProperty("server.url") + "/help/rules.html", rules);
        assertTrue(app.settings.parentcontrols.WebPagesTest.fetch(rules).contains("Community rules"));

        main.onBackPressed();
        AppStart.idle(300);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        FeedTest.tapToolBar(feed, "Rate the app");
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.giant.babyeinstein", ((Intent) other.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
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

    /** The ids of the items a row holds. */
    static List<String> ids(AbstractItemsFragment row) {
        List<String> ids = new ArrayList<>();
        for (Object item : row.adapter.items) {
            ids.add(((ContentItem) item).getId());
        }
        return ids;
    }

    /**
     * The live section is one of the user state's linear sections: its tab opens the channel that
     * the user state's linear config keeps, in the header; without the section's purchase the
     * header keeps no height.
     */
    @Test
    public void liveTabOpensTheKeptChannelInTheHeader() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        com.prinorix.playback.helpers.PlaybackServiceImpl service = AppStart.service(com.prinorix.playback.helpers.PlaybackServiceImpl.class);
        List<Section> sections = ConfigurationLoader.getSections();
        int live = 0;
        while (!"Live".equals(sections.get(live).getName())) {
            live++;
        }
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(live).performClick();
        for (int i = 0; i < 100 && main.currentEpisode == null; i++) {
            AppStart.idle(20);
        }
        AppStart.startCommands(service);
        AppStart.idle(300);

        assertEquals("100", main.currentEpisode.getId());
        assertSame(main.currentEpisode, main.videoHeaderFragment.content);
        assertEquals(app.playback.header.PlaybackHeaderFragment.PlaybackState.PLAYING, main.videoHeaderFragment.playbackState);
        assertEquals("100", service.getCurrentVideo().getId());
        assertEquals(0, main.videoHeaderView.getLayoutParams().height);
    }

    /** Presses the dialog's button of that text, as a tap does, and lets its click run. */
    public static void press(Dialog dialog, int text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getText(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
