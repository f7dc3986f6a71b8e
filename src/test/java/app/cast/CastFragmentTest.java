/*
 * Robolectric tests that drive a show page's cast button through the app launched by AppStart.
 * showPage opens a show and finds its CastFragment with find, and openPicker taps the button and
 * returns the list from the latest dialog. Each test then checks the ConnectionController's device
 * and state, the icon drawable and the commands recorded on the ConnectableDevice. The PIN test
 * and the on-screen pairing test add a second device to DiscoveryManager before opening the page,
 * so it appears at position 1 of the picker.
 */
package app.cast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.giant.babyeinstein.R;
import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.ui.featured.BaseRowFragment;
import launch.AppStart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cast button of a show page against the stand-in TVs: the picker lists what discovery found,
 * a pick connects (with the TV's PIN when it asks for one), and the button disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {

    /**
     * Searches the fragment tree depth-first, recursing into the list from each fragment's
     * m0().N(). It returns the first CastFragment for which F0() holds, or null when there is
     * none.
     */
    static CastFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof CastFragment && f.F0()) return (CastFragment) f;
            CastFragment c = find(f.m0().N());
            if (c != null) return c;
        }
        return null;
    }

    /** Opens the show page and taps its cast button; returns the picker's list of TVs. */
    static ListView openPicker(CastFragment page) throws Exception {
        page.castIcon.performClick();
        // Lets the main looper run for 100 ms so the picker dialog is built before it is fetched.
        AppStart.idle(100);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        return (ListView) shadowOf(picker).getView();
    }

    /** Taps the first show (s1) of the first section's shows row; returns its page. */
    static CastFragment showPage(CODESMainActivity main) throws Exception {
        // The current section's fragment is found by its tag, then the row fragment by the tag
        // shows inside it.
        BaseRowFragment shows = (BaseRowFragment) main.x().H(main.currentSection.getFragmentTag()).m0().H("shows");
        shows.recyclerView.findViewHolderForAdapterPosition(0).c.performClick();
        // Waits 1000 ms for the show page to open, then searches the whole activity for its
        // CastFragment.
        AppStart.idle(1000);
        return find(main.x().N());
    }

    @Test
    public void castButtonListsConnectsAndDisconnects() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        CastFragment page = showPage(main);
        ConnectionController connection = App.instance.services.getConnectionController();

        ListView list = openPicker(page);
        // Only the device that discovery provides at launch is listed, at position 0.
        assertEquals(1, list.getCount());
        ConnectableDevice tv = (ConnectableDevice) list.getItemAtPosition(0);
        assertEquals("Living Room TV", tv.getFriendlyName());
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppStart.idle(100);
        assertTrue(connection.isDeviceConnected());
        assertSame(tv, connection.device);
        // State 2 goes with isDeviceConnected being true; the PIN test expects state 0 after a
        // failed connect.
        assertEquals(2, connection.state);
        assertEquals(R.drawable.cast_on, shadowOf(page.castIcon.getBackground()).getCreatedFromResId());

        // connected: the button asks, and Yes disconnects
        page.castIcon.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the TV app is told to close first, the connection ends 500 ms behind it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(connection.isDeviceConnected());
        assertNull(connection.device);
        // The exact list proves the device got only these two commands, in this order.
        assertEquals(Arrays.asList("connect", "disconnect"), tv.commands);
        assertEquals(R.drawable.cast_off, shadowOf(page.castIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tvAskingForPinConnectsWithTheRightOneOnly() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = new ConnectableDevice("Bedroom TV", "192.168.1.40", new DeviceService());
        tv.pairingType = DeviceService.PairingType.PIN_CODE;
        DiscoveryManager.getInstance().addDevice(tv);
        CastFragment page = showPage(main);
        ConnectionController connection = App.instance.services.getConnectionController();

        ListView list = openPicker(page);
        // The added device follows the one already listed, at position 1.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        AppStart.idle(100);
        assertTrue(page.pairingCodeDialog.isShowing());
        EditText pin = (EditText) shadowOf(page.pairingCodeDialog).getView();
        pin.setText("0000");
        page.pairingCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        // A wrong PIN leaves nothing connected and the state back at 0.
        assertFalse(connection.isDeviceConnected());
        assertNull(connection.device);
        assertEquals(0, connection.state);

        list = openPicker(page);
        list.performItemClick(null, 1, 1);
        AppStart.idle(100);
        // The field fetched earlier is filled again, so the test expects the dialog to keep the
        // same view between attempts. The pairingKey 1234 check shows that the spaces around the
        // PIN are trimmed before it is sent.
        pin.setText(" 1234 ");
        page.pairingCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertTrue(connection.isDeviceConnected());
        assertSame(tv, connection.device);
        assertTrue(tv.commands.contains("pairingKey 1234"));
    }

    @Test
    public void tvAskingForPairingOnItsScreenConnectsOnceAccepted() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        ConnectableDevice tv = new ConnectableDevice("Bedroom TV", "192.168.1.40", new DeviceService());
        tv.pairingType = DeviceService.PairingType.FIRST_SCREEN;
        DiscoveryManager.getInstance().addDevice(tv);
        CastFragment page = showPage(main);
        ConnectionController connection = App.instance.services.getConnectionController();

        openPicker(page).performItemClick(null, 1, 1);
        AppStart.idle(100);
        assertTrue(page.pairingTvDialog.isShowing());
        // Cancel: the pairing ends unconnected and the picker opens again
        page.pairingTvDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(100);
        assertFalse(connection.isDeviceConnected());
        assertTrue(tv.commands.contains("cancelPairing"));
        // After Cancel the latest dialog is the reopened picker, so the second device is picked
        // from it directly.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();

        list.performItemClick(null, 1, 1);
        AppStart.idle(100);
        assertTrue(page.pairingTvDialog.isShowing());
        // The device reports the pairing as accepted on the TV, which must complete the connection
        // and close the pairing dialog.
        tv.acceptPairingOnTv();
        AppStart.idle(100);
        assertTrue(connection.isDeviceConnected());
        assertSame(tv, connection.device);
        assertFalse(page.pairingTvDialog.isShowing());
        assertEquals(R.drawable.cast_on, shadowOf(page.castIcon.getBackground()).getCreatedFromResId());
    }
}
