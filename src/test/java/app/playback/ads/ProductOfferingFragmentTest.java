package app.playback.ads;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.billing.PurchaseResult;
import app.config.VastCueManagerTest;
import app.playback.FreeToPlayState;
import app.playback.SessionState;
import com.prinorix.app.App;
import com.prinorix.purchase.storage.PurchaseDataBase;
import app.playback2.PlaybackFragment;
import app.ui.featured.BaseRowFragment;
import app.video.controls.PlaybackControlView;
import launch.AppStart;

import static app.settings.parentcontrols.ParentControlsTest.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post-roll offer of v1 (product premium_month) with the store's billing stand-in: the store
 * offers the product but answers unpaid, so buying unlocks nothing; only when the test itself has
 * the store hold the purchase does the app's purchase path run.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOfferingFragmentTest {

    @Test
    public void postRollOfferBuysOnlyWhatTheStoreHoldsAsPaid() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        storeOffersPremium();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v1.m3u8"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // the test's catalog has v1 of 20 s: its mid-roll poll comes at 10 s, the offer at its end
        JsonObject v1 = null;
        for (com.google.gson.JsonElement e : AppStart.runningServer().db.getAsJsonArray("items")) {
            if ("v1".equals(e.getAsJsonObject().get("id").getAsString())) {
                v1 = e.getAsJsonObject();
            }
        }
        com.google.gson.JsonElement duration = v1.get("duration");
        v1.addProperty("duration", 20.0);
        PlaybackServiceImpl service;
        try {
            service = VastCueManagerTest.play("v1", "dan@example.org", "files");
        } finally {
            v1.add("duration", duration);
        }
        // the pre-roll ad and the video play on; the viewer passes the poll at 10 s by its button
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.POLL, 30000);
        PlaybackFragment playback = VastCueManagerTest.player.get().getPlaybackFragment().c();
        PollCueFragment poll = (PollCueFragment) playback.m0().H("PollFragment");
        AppStart.playUntil(() -> poll.m0().H("POLL") != null && !poll.m0().H("POLL").m0().N().isEmpty(), 2000);
        AppStart.play(500);
        poll.promptButton.performClick();
        AppStart.idle(300);
        // the video plays on to its end, where the post-roll offer shows
        AppStart.playUntil(() -> service.getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING, 15000);
        assertEquals(PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING, service.getCurrentPlaybackItem());
        ProductOfferingFragment offer = (ProductOfferingFragment) playback.m0().H("ProductOfferingFragment");
        assertEquals("premium_month", offer.productsLayout.getSelectedProduct().getSku());
        PurchaseDataBase purchases = App.instance.services.getPurchaseStore();

        // the store answers unpaid: nothing is unlocked and the offer stays
        offer.promptButton.performClick();
        AppStart.idle(300);
        assertEquals(Integer.valueOf(0), App.instance.services.getBillingManager().purchaseState.e(r -> ((PurchaseResult) r).success ? 1 : 0).a);
        assertTrue(purchases.purchases.isEmpty());
        assertFalse(SessionState.isPremium());
        assertEquals(PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING, service.getCurrentPlaybackItem());

        // once the store holds the purchase, the app's purchase path runs
        e.b.a.a.c.addPurchase("premium_month");
        offer.promptButton.performClick();
        AppStart.idle(300);
        assertTrue(App.instance.services.getBillingManager().purchaseState.c().success);
        assertTrue(purchases.purchases.contains(offer.productsLayout.getSelectedProduct().getReferenceId()));
        e.b.a.a.c.reset();
    }

    /**
     * "Why ads?" on v1's pre-roll, in the player a tap on the row opens: the player closes and the
     * main screen shows the premium offer with the store's product; buying it ends unpaid (the
     * store's answer), so the store's message shows, nothing is unlocked and the offer stays.
     */
    @Test
    public void whyAdsOnAnAdOpensThePremiumOfferWhoseBuyingEndsUnpaid() throws Exception {
        AppStart.server();
        storeOffersPremium();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        try {
            PlaybackServiceImpl service = VastCueManagerTest.play("v1", "dan@example.org", "files");
            AppStart.playUntil(service::isAdPlaying, 3000);
            BaseAdsFragment ad = VastCueManagerTest.adShown();
            assertEquals(View.VISIBLE, ad.whyAdsButton.getVisibility());
            assertEquals(ad.B0(com.giant.babyeinstein.R.string.why_ads), ad.whyAdsButton.getText().toString());

            ad.whyAdsButton.performClick();
            AppStart.idle(300);
            assertTrue(VastCueManagerTest.player.get().isFinishing());
            VastCueManagerTest.backToMain();
            ProductOfferingFragment offer = shown(VastCueManagerTest.main.get(), ProductOfferingFragment.class);
            assertNotNull(offer);
            Button buy = (Button) offer.productOptionsLayout.getChildAt(0);
            assertEquals("One month", buy.getText().toString());

            buy.performClick();
            AppStart.idle(300);
            assertEquals(Integer.valueOf(0), App.instance.services.getBillingManager().purchaseState.e(r -> ((PurchaseResult) r).success ? 1 : 0).a);
            assertEquals("The payment was not completed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertTrue(App.instance.services.getPurchaseStore().purchases.isEmpty());
            assertFalse(SessionState.isPremium());
            assertTrue(offer.F0());
        } finally {
            e.b.a.a.c.reset();
        }
    }

    /**
     * With free play on (the user state's notification interval of 30 s), v1's post-roll offer
     * counts down the seconds to free play; when it ends, free play starts and playback goes on.
     * Offering three products, the one tapped is picked and its name reads on it.
     */
    @Test
    public void postRollOfferCountsDownToFreePlay() throws Exception {
        AppStart.server();
        String url = System.getProperty("server.url");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v1.m3u8"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // a copy of the catalog whose post-roll offer has three products, as long as the app loads it
        JsonArray offered = AppStart.runningServer().db.getAsJsonObject("cues").getAsJsonArray("v1").get(2).getAsJsonObject()
                .getAsJsonArray("packages").get(0).getAsJsonObject().getAsJsonArray("packages");
        offered.add(JsonParser.parseString("{\"type\": \"product\", \"id\": \"pr2\", \"name\": \"Silver month\", \"sku\": \"silver_month\", \"price\": \"2.99\"}"));
        offered.add(JsonParser.parseString("{\"type\": \"product\", \"id\": \"pr3\", \"name\": \"Whole silver year\", \"sku\": \"silver_year\", \"price\": \"29.99\"}"));
        PlaybackServiceImpl service;
        ActivityController<PlaybackActivity> player;
        try {
            CODESMainActivity main = AppStart.launch().get();
            BaseRowFragment row = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("videos");
            row.recyclerView.findViewHolderForAdapterPosition(0).c.performClick();
            AppStart.idle(300);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            service = AppStart.service(PlaybackServiceImpl.class);
            player = Robolectric.buildActivity(PlaybackActivity.class, started).create();
            AppStart.startCommands(service);
            player.start().postCreate(null).resume().visible();
            for (int i = 0; i < 150 && !service.isAdPlaying(); i++) {
                AppStart.idle(20);
            }
        } finally {
            offered.remove(2);
            offered.remove(1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppStart.idle(300);
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        // the seek bar dragged to its end: the post-roll offer shows
        PlaybackFragment playback = player.get().getPlaybackFragment().c();
        PlaybackControlView controls = (PlaybackControlView) ((VideoFragment) playback.m0().H("VideoFragment")).playerView.controlView;
        controls.componentListener.onStartTrackingTouch(controls.progressBar);
        controls.progressBar.setProgress(998);
        controls.componentListener.onStopTrackingTouch(controls.progressBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING; i++) {
            AppStart.idle(20);
        }
        ProductOfferingFragment offer = (ProductOfferingFragment) playback.m0().H("ProductOfferingFragment");
        assertEquals(View.VISIBLE, offer.featuredView.getVisibility());
        assertTrue(offer.featuredView.getText().toString(), offer.featuredView.getText().toString().startsWith("Play in 00:30"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(offer.featuredView.getText().toString(), offer.featuredView.getText().toString().startsWith("Play in 00:25"));
        assertFalse(FreeToPlayState.INSTANCE.freeToPlayStarted);
        // the product tapped is picked, and its name reads on its fill
        View picked = offer.productsLayout.getChildAt(2);
        picked.performClick();
        TextView name = (TextView) ((ViewGroup) ((ViewGroup) picked).getChildAt(0)).getChildAt(0);
        assertEquals("Whole silver year", name.getText().toString());
        assertNotEquals(((GradientDrawable) picked.getBackground().getCurrent()).getColor().getDefaultColor(), name.getCurrentTextColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppStart.idle(300);
        assertTrue(FreeToPlayState.INSTANCE.freeToPlayStarted);
        assertFalse(offer.F0());
        assertEquals(PlaybackServiceImpl.PlaybackStage.SUGGESTIONS, service.getCurrentPlaybackItem());
    }

    /** The device has the store, and the store offers the product (unpaid). */
    private static void storeOffersPremium() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        e.b.a.a.c.reset();
        e.b.a.a.c.addProduct(new e.b.a.a.f_2("premium_month", "4.99", "One month"));
    }
}
