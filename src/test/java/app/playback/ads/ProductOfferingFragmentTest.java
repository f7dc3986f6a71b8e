package app.playback.ads;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.billing.PurchaseResult;
import app.config.VastCueManagerTest;
import app.playback.SessionState;
import com.prinorix.app.App;
import com.prinorix.purchase.storage.PurchaseDataBase;
import app.playback2.PlaybackFragment;
import launch.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // the device has the store, and the store offers the product
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        e.b.a.a.c.reset();
        e.b.a.a.c.addProduct(new e.b.a.a.f_2("premium_month", "4.99", "One month"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad-c1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/v1.m3u8"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        PlaybackServiceImpl service = VastCueManagerTest.play("v1");
        AppStart.signIn("dan@example.org", "files");
        for (int i = 0; i < 150 && !service.isAdPlaying(); i++) {
            AppStart.idle(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppStart.idle(300);
        assertEquals(PlaybackServiceImpl.PlaybackStage.VIDEO, service.getCurrentPlaybackItem());
        // the viewer skips to the end: the post-roll offer shows
        service.player.seekForward(179500 - service.player.getPlayerPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && service.getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING; i++) {
            AppStart.idle(20);
        }
        assertEquals(PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING, service.getCurrentPlaybackItem());
        PlaybackFragment playback = VastCueManagerTest.player.get().getPlaybackFragment().c();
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
}
