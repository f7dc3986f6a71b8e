/*
 * Shows a cast button whose icon follows the connection to a TV, and builds the dialogs for
 * picking a device and pairing with it. When casting is enabled, setup builds a device picker and
 * two pairing dialogs. The fragment also registers with the shared ConnectionController, whose
 * state callbacks swap the icon and open or close those dialogs. A click either asks to stop
 * casting or starts discovery and opens the picker. With casting disabled, no dialogs are built
 * and no listener is registered.
 */
package app.cast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prinorix.app.App;
import com.connectsdk.device.DevicePickerListView;
import com.connectsdk.discovery.DiscoveryManager;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.events.ConnectionEvent;
import app.tv.detail.BaseLoadingFragment;
import timber.log.Timber;

public class CastFragment extends BaseLoadingFragment implements ConnectionController.ConnectionStateListener {

    public ImageView castIcon;
    public boolean castingEnabled;
    public Dialog devicePickerDialog;
    public AlertDialog pairingCodeDialog;
    public AlertDialog pairingTvDialog;

    public static final int DEFAULT_STATE = 0;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // castingEnabled must be set before setupDevicePicker runs, because setup returns early
        // while it is false.
        castingEnabled = (Boolean) updateStream.e(AppConfig::isCastEnabled).i(Boolean.FALSE);
        setupDevicePicker();
    }

    @Override
    public void h1() {
        // mark the lifecycle callback as called
        E = true;
        // Both this method and i1 check the same flag, so adding and removing the listener always
        // happen as a pair.
        if (!castingEnabled) {
            return;
        }

        ConnectionController manager = App.instance.services.getConnectionController();

        // The icon is synced on each call because connection events that arrived while the
        // fragment was unregistered were never received.
        if (manager.isDeviceConnected()) {
            castIcon.setBackgroundResource(R.drawable.cast_on);
        } else {
            castIcon.setBackgroundResource(R.drawable.cast_off);
        }
        manager.listeners.add(this);
    }

    @Override
    public void i1() {
        // mark the lifecycle callback as called
        E = true;
        if (!castingEnabled) {
            return;
        }

        App.instance.services.getConnectionController().listeners.remove(this);
    }

    @Override
    public void onConnecting() {
        // cast_openning must be an animation drawable: the background is cast to AnimationDrawable
        // and started, so any other drawable type throws ClassCastException.
        castIcon.setBackgroundResource(R.drawable.cast_openning);
        ((AnimationDrawable) castIcon.getBackground()).start();
    }

    @Override
    public void onDeviceReady() {
        Timber.d("onRegisterSuccess");
        // This relies on setupDevicePicker having built pairingTvDialog; once the device is ready,
        // the TV-side pairing prompt no longer needs the user.
        if (pairingTvDialog.isShowing()) {
            pairingTvDialog.dismiss();
        }
        castIcon.setBackgroundResource(R.drawable.cast_on);
    }

    @Override
    public void onFirstScreenPairingRequired() {
        pairingTvDialog.show();
    }

    @Override
    public void onPinCodeRequired() {
        pairingCodeDialog.show();
    }

    @Override
    public void onDisconnected() {
        Timber.d("onConnectionEnded");

        if (pairingTvDialog.isShowing()) {
            pairingTvDialog.dismiss();
        }

        // A normal disconnect resets the icon without a toast. Only onConnectionFailed passes
        // true, and it leaves pairingTvDialog as it is.
        showDisconnected(false);
    }

    @Override
    public void onConnectionFailed() {
        Timber.d("onConnectionFailed");
        showDisconnected(true);
    }

    /**
     * Resets the icon and passes a ConnectionEvent(false) to n.c.a.c_2.b().g. The toast flag lets
     * disconnects and failures share this path.
     */
    public void showDisconnected(boolean showToast) {
        castIcon.setBackgroundResource(R.drawable.cast_off);
        n.c.a.c_2.b().g(new ConnectionEvent(false));
        if (showToast) {
            Toast.makeText(n0(), (CharSequence) "Connection failed", Toast.LENGTH_SHORT).show();
        }
    }

    public void onCastButtonClicked() {
        Timber.d("onChromeCastButtonClicked");

        ConnectionController manager = App.instance.services.getConnectionController();

        // When a device is connected, the click becomes a stop request. The confirm dialog can't
        // be cancelled by back or an outside touch, and only yes hands off to
        // UnregisterClickListener.
        if (manager.isDeviceConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(k0());
            builder.setMessage(R.string.confirm_stop_casting);
            builder.setPositiveButton(R.string.yes, new UnregisterClickListener(this));
            builder.setNegativeButton("No", DialogCancelListener.INSTANCE);
            builder.setCancelable(false);
            builder.create().show();
        } else {
            Timber.d("opening connection");

            Timber.i("startDiscovery");
            // Discovery failures are caught as Error, not Exception, so the picker is still shown
            // afterwards.
            try {
                DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
                DiscoveryManager.getInstance().start();
            } catch (Error e) {
                Timber.e("DiscoveryManager", "Start Discovery Error: " + e);
            }

            // The picker is built lazily when an earlier setup left it null. With casting disabled
            // it stays null and isn't shown, but the icon below still starts animating.
            if (devicePickerDialog == null) {
                setupDevicePicker();
            }
            if (devicePickerDialog != null) {
                devicePickerDialog.show();
            }

            castIcon.setBackgroundResource(R.drawable.cast_openning);
            ((AnimationDrawable) castIcon.getBackground()).start();
        }
    }

    public void setupDevicePicker() {
        if (!castingEnabled) {
            Timber.w("casting disabled");
            return;
        }

        // getInstance is called only as a probe. If it throws an Error, the manager is initialized
        // from the application and setup continues. If no application is reachable, setup stops
        // and all three dialogs stay null.
        try {
            DiscoveryManager.getInstance();
        } catch (Error e) {
            if (k0() == null || k0().getApplication() == null) {
                Timber.e("DiscoveryManager null on Picker Setup");
                return;
            }

            DiscoveryManager.init(k0().getApplication());
            Timber.i("DiscoveryManager null on Picker Setup, Re-creating");
            // Fall through
        }

        ConnectionController connectionManager = App.instance.services.getConnectionController();

        // New Dialog
        Context context = k0();

        int theme;
        if (Build.VERSION.SDK_INT >= 22) {
            theme = android.R.style.Theme_DeviceDefault_Dialog_Alert;
        } else {
            theme = 4;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);

        DevicePickerListView listView = new DevicePickerListView(context);
        builder.setView(listView);
        builder.setTitle(R.string.connect_message);
        builder.setIcon(R.drawable.cast_on);

        Dialog dialog = builder.create();
        listView.setOnItemClickListener(new DeviceItemClickListener(connectionManager, dialog));

        devicePickerDialog = dialog;
        devicePickerDialog.setOnDismissListener(new DiscoveryStopListener(connectionManager));
        // Each call rebuilds both pairing dialogs and replaces earlier instances. The OK button on
        // the TV-pairing dialog has no listener and only closes it, while cancel goes to
        // PairingCancelListener.
        pairingTvDialog = new AlertDialog.Builder(k0()).setTitle(R.string.pairing_tv_dialog_title).setMessage(R.string.pairing_tv_dialog_description).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, new PairingCancelListener(this, connectionManager)).create();
        EditText etPin = new EditText(k0());
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The PIN field accepts numbers only. The same EditText is handed to
        // PairingKeySubmitListener so the entered code can be read when OK is pressed.
        pairingCodeDialog = new AlertDialog.Builder(k0()).setTitle(R.string.pairing_code_dialog_title).setView(etPin).setPositiveButton(R.string.ok, new PairingKeySubmitListener(etPin, connectionManager)).setNegativeButton(R.string.cancel, new PairingDismissListener(this, connectionManager)).create();
    }
}
