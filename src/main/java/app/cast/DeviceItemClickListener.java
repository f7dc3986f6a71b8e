/*
 * Handles a tap on a device in the picker list. It prepares that device's services from the
 * current app config, marks the controller as connecting, attaches the controller's device
 * listener, starts the connection and closes the picker dialog.
 */
package app.cast;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.connectsdk.device.ConnectableDevice;

import app.config.ConfigurationLoader;

import h.a.s;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final ConnectionController controller;
    public final Dialog dialog;

    public DeviceItemClickListener(ConnectionController connectionController, Dialog dialog) {
        this.controller = connectionController;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        final ConnectableDevice connectableDevice = (ConnectableDevice) adapterView.getItemAtPosition(position);
        // launchable starts false for every pick, and only the connector can raise it.
        this.controller.launchable = false;
        // Apply the configured receiver app ids to the chosen device's services, if a config is present
        s config = ConfigurationLoader.observeSettings();
        DeviceServiceConnector connector = new DeviceServiceConnector(this.controller, connectableDevice);
        // The config is read once, synchronously. With a null value, no ids are applied and
        // launchable stays false.
        Object value = config.a;
        if (value != null) {
            connector.accept(value);
        }
        // onConnecting fires before device is replaced, so listeners still see the previous
        // device, if any, on the controller.
        this.controller.state = 1;
        for (ConnectionController.ConnectionStateListener listener : this.controller.listeners) {
            listener.onConnecting();
        }
        this.controller.device = connectableDevice;
        // The listener is attached before connect so that ready, failure and pairing callbacks
        // reach the controller.
        connectableDevice.addListener(this.controller.deviceListener);
        this.controller.device.connect();
        this.dialog.dismiss();
    }
}
