/*
 * Tracks one cast device connection and drives a TV app over it through Connect SDK. When a device
 * is picked, it is stored in device and deviceListener is attached to it. That listener's
 * callbacks update the shared state and isNotRoku fields and pass each event to every registered
 * ConnectionStateListener. Once the device is ready, timed commands go out through sendCommand,
 * which targets the device's first MultiScreenService and sends replies back to onSuccess or
 * onError on this object. onSuccess reacts to reply commands by changing state or by calling
 * disconnect, which closes the TV app, waits, and then tears the connection down.
 */
package app.cast;

import android.os.Handler;

import com.prinorix.app.App;
import com.connectsdk.core.AppInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import app.player.AdManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public class ConnectionController implements Launcher.AppInfoListener {

    /**
     * The current device is set when a device is picked for connection and set to null on failure,
     * disconnect or teardown, so null means there is no session.
     */
    public ConnectableDevice device;

    /**
     * Starts true and becomes false in onDeviceReady when the model or friendly name mentions
     * roku. It goes back to true only in onDeviceDisconnected.
     */
    public boolean isNotRoku = true;
    /**
     * Connection phase as the code writes it: 0 after failure or disconnect, 1 while connecting, 2
     * when ready or resumed, and 3 after the TV app reports hide.
     */
    public int state = 0;
    /**
     * Cleared before each connection attempt and whenever sendCommand finds no device or no
     * service list. Only DeviceServiceConnector sets it true, for MultiScreen or DIAL services.
     */
    public boolean launchable = false;
    /**
     * Because this is a set, adding the same listener twice registers it once, and callbacks reach
     * listeners in no fixed order.
     */
    public Set<ConnectionStateListener> listeners = new HashSet();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs this controller, and that thread must have a looper.
     */
    public Handler handler = new Handler();
    public ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() { // from class: app.cast.ConnectionController.1
        // A separate handler for the timed start-up commands posted from onDeviceReady. It is
        // created during the controller's construction, so it binds to the same thread's looper.
        public Handler handler = new Handler();

        @Override // com.connectsdk.device.ConnectableDeviceListener
        public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> list, List<String> list2) {
        }

        @Override // com.connectsdk.device.ConnectableDeviceListener
        public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
            Timber.w("Failed to connect to " + connectableDevice.getIpAddress());
            ConnectionController connectionController = ConnectionController.this;
            // The device is detached, disconnected and cleared before listeners hear
            // onConnectionFailed(), so they observe state 0 and no device.
            ConnectableDevice currentDevice = connectionController.device;
            // With no current device the teardown is skipped, but state still drops to 0 and
            // listeners are still told of the failure.
            if (currentDevice != null) {
                currentDevice.removeListener(connectionController.deviceListener);
                ConnectionController.this.device.disconnect();
                ConnectionController.this.device = null;
            }
            connectionController.state = 0;
            Iterator<ConnectionStateListener> it = connectionController.listeners.iterator();
            while (it.hasNext()) {
                it.next().onConnectionFailed();
            }
        }

        @Override // com.connectsdk.device.ConnectableDeviceListener
        public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
            Timber.d("onDeviceDisconnected");
            // A null device can arrive here from onDeviceReady, so the address is logged only when
            // a device is present.
            if (connectableDevice != null) {
                Timber.d("Failed to connect to " + connectableDevice.getIpAddress());
            }
            ConnectionController connectionController = ConnectionController.this;
            // Resetting the flag here means the next device counts as non-Roku until its own names
            // are checked.
            connectionController.isNotRoku = true;
            ConnectableDeviceListener connectableDeviceListener = connectionController.deviceListener;
            if (connectableDeviceListener != null) {
                ConnectableDevice currentDevice = connectionController.device;
                if (currentDevice != null) {
                    currentDevice.removeListener(connectableDeviceListener);
                }
            }
            // Unlike onConnectionFailed, this path does not tell the device to disconnect. It only
            // detaches the listener and drops the reference.
            connectionController.device = null;
            connectionController.state = 0;
            Iterator<ConnectionStateListener> it = connectionController.listeners.iterator();
            while (it.hasNext()) {
                it.next().onDisconnected();
            }
        }

        @Override // com.connectsdk.device.ConnectableDeviceListener
        public void onDeviceReady(ConnectableDevice connectableDevice) {
            Timber.d("onDeviceReady");
            // A null device is treated as a disconnect, and no ready notification follows.
            if (connectableDevice == null) {
                onDeviceDisconnected(connectableDevice);
                return;
            }
            // Both names must be non-null for the check to run. For example, a model name
            // containing roku with a null friendly name leaves isNotRoku unchanged, while a
            // friendly name "Den ROKU" matches after English lower-casing.
            if (connectableDevice.getModelName() != null && connectableDevice.getFriendlyName() != null && (connectableDevice.getModelName().toLowerCase(Locale.ENGLISH).contains("roku") || connectableDevice.getFriendlyName().toLowerCase(Locale.ENGLISH).contains("roku"))) {
                ConnectionController.this.isNotRoku = false;
            }
            Iterator<DeviceService> it = connectableDevice.getServices().iterator();
            while (it.hasNext()) {
                DeviceService next = it.next();
                // Only the first MultiScreenService schedules start-up commands, because the break
                // after scheduling skips any later ones.
                if (next instanceof MultiScreenService) {
                    final MultiScreenService multiScreenService = (MultiScreenService) next;
                    // The TV app needs longer to come up when it is not connected yet
                    Integer delay = Integer.valueOf(multiScreenService.isTVConnected() ? 500 : 2000);
                    // After the delay, the TV app gets the initialize command. If a video is
                    // current, casting is flagged to the ad manager, when one exists, before the
                    // show command carries that video's id.
                    this.handler.postDelayed(new Runnable() { // from class: app.cast.ConnectionController.1.1
                        @Override // java.lang.Runnable
                        public void run() {
                            ConnectionController.this.sendCommand("state://initialize");
                            if (App.instance.currentVideo != null) {
                                if (AdManager.getInstance() != null) {
                                    AdManager.getInstance().setCastActive(true);
                                }
                                ConnectionController.this.sendCommand("show://" + App.instance.currentVideo.getId());
                            }
                        }
                    }, delay.intValue());
                    // The token command runs 5000 ms after the start-up one, so at 5500 ms when
                    // the TV is connected or at 7000 ms otherwise. Without a user token, the
                    // anonymous form is sent.
                    this.handler.postDelayed(new Runnable() { // from class: app.cast.ConnectionController.1.2
                        @Override // java.lang.Runnable
                        public void run() {
                            String token = App.instance.getUserToken();
                            if (token != null) {
                                ConnectionController.this.sendCommand("token://" + token + "/Android");
                                return;
                            }
                            ConnectionController.this.sendCommand("token://anonymous/Android");
                        }
                    }, delay.intValue() + 5000);
                    break;
                }
            }
            // State 2 and onDeviceReady are set at once, before either delayed command runs, and
            // they are also set when the device has no MultiScreenService.
            ConnectionController connectionController = ConnectionController.this;
            connectionController.state = 2;
            Iterator<ConnectionStateListener> listenerIterator = connectionController.listeners.iterator();
            while (listenerIterator.hasNext()) {
                listenerIterator.next().onDeviceReady();
            }
        }

        @Override // com.connectsdk.device.ConnectableDeviceListener
        public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, DeviceService.PairingType pairingType) {
            // The pairing type is matched by ordinal: 1 asks listeners for first-screen pairing, 2
            // asks for a PIN code, and any other type is ignored.
            int ordinal = pairingType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                Iterator<ConnectionStateListener> it = ConnectionController.this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onPinCodeRequired();
                }
                return;
            }
            Iterator<ConnectionStateListener> listenerIterator = ConnectionController.this.listeners.iterator();
            while (listenerIterator.hasNext()) {
                listenerIterator.next().onFirstScreenPairingRequired();
            }
        }
    };

    public interface ConnectionStateListener {
        void onPinCodeRequired();

        void onFirstScreenPairingRequired();

        void onDisconnected();

        void onConnectionFailed();

        void onDeviceReady();

        void onConnecting();
    }

    /**
     * Sends the close command at once, then tears the session down 500 ms later unless the ad
     * manager reports it is not ready. In that case nothing changes yet. If the ad manager runs
     * the runnable it was given, this whole method runs again, so the close command is sent again
     * before the next attempt.
     */
    public void disconnect() {
        Timber.d("disconnect");
        sendCommand("state://close");
        this.handler.postDelayed(new Runnable() { // from class: app.cast.ConnectionController.2
            @Override // java.lang.Runnable
            public void run() {
                // The ad manager may postpone the disconnect and call back when it is ready
                if (AdManager.getInstance() == null || AdManager.getInstance().isReadyToDisconnect(new Runnable() { // from class: app.cast.ConnectionController.2.1
                    @Override // java.lang.Runnable
                    public void run() {
                        ConnectionController.this.disconnect();
                    }
                })) {
                    // A device is disconnected and detached only if it is connected. Every path
                    // that reaches here still clears the field, sets state to 0 and notifies
                    // onDisconnected.
                    ConnectableDevice connectableDevice = ConnectionController.this.device;
                    if (connectableDevice != null && connectableDevice.isConnected()) {
                        ConnectionController.this.device.disconnect();
                        ConnectionController connectionController = ConnectionController.this;
                        connectionController.device.removeListener(connectionController.deviceListener);
                    }
                    ConnectionController.this.device = null;
                    ConnectionController.this.state = 0;
                    Iterator<ConnectionStateListener> it = ConnectionController.this.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onDisconnected();
                    }
                }
            }
        }, 500L);
    }

    /**
     * True from the moment a device is picked, even while it is still connecting.
     * isDeviceConnected also requires a live link.
     */
    public boolean hasDevice() {
        return this.device != null;
    }

    public boolean isDeviceConnected() {
        ConnectableDevice connectableDevice = this.device;
        return connectableDevice != null && connectableDevice.isConnected();
    }

    @Override // com.connectsdk.service.capability.Launcher.AppInfoListener
    public void onError(ServiceCommandError serviceCommandError) {
        Timber.w("MESSAGE ERROR: " + serviceCommandError.getLocalizedMessage());
    }

    @Override // com.connectsdk.service.capability.Launcher.AppInfoListener
    public void onSuccess(Object obj) {
        // Every reply is cast to AppInfo, and its raw JSON decides the branches below.
        JSONObject rawData = ((AppInfo) obj).getRawData();
        try {
            // A result of success, in any letter case, passes an included state object to the ad
            // manager when one exists.
            if (rawData.has("result") && rawData.get("result").toString().equalsIgnoreCase("success")) {
                if (rawData.has("state") && AdManager.getInstance() != null) {
                    AdManager.getInstance().onStateReceived((JSONObject) rawData.get("state"));
                }
            } else if (rawData.has("command")) {
                if (rawData.get("command").equals("hide")) {
                    Timber.d("App Was Hidden");
                    this.state = 3;
                } else if (rawData.get("command").equals("exit")) {
                    Timber.d("App Was Closed");
                    disconnect();
                } else if (rawData.get("command").equals("resume")) {
                    Timber.d("App Resumed");
                    this.state = 2;
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends str to the device's first MultiScreenService, with this object as the reply listener.
     * A device without such a service drops the command silently. No device, or a null service
     * list, drops the command and clears launchable.
     */
    public void sendCommand(String str) {
        ConnectableDevice connectableDevice = this.device;
        if (connectableDevice != null && connectableDevice.getServices() != null) {
            MultiScreenService multiScreenService = null;
            Iterator<DeviceService> it = this.device.getServices().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DeviceService next = it.next();
                if (next instanceof MultiScreenService) {
                    multiScreenService = (MultiScreenService) next;
                    break;
                }
            }
            if (multiScreenService != null) {
                // A hidden TV app is relaunched before any command other than a state query
                if (this.state == 3 && !str.equalsIgnoreCase("state://retrieve")) {
                    // State goes back to 2 before the relaunch, so later commands do not relaunch
                    // again. The command itself is still sent right after.
                    this.state = 2;
                    multiScreenService.launchApplication();
                }
                multiScreenService.sendTVCommand(str, this);
                return;
            }
            return;
        }
        this.launchable = false;
    }
}
