// Stands in for Connect SDK's com.connectsdk.discovery.DiscoveryManager (TV discovery). It "finds" the TVs
// named in the setting connectsdk.tvs ("name[|dlna|multiscreen|cast|dial[|none|firstscreen|pin]]" entries,
// comma separated; one plain TV by default) and any a test adds with addDevice.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    public static DiscoveryManager instance;

    public final Context context;
    public PairingLevel pairingLevel = PairingLevel.OFF;
    public boolean started;
    // The TVs on the network, found once discovery starts.
    public final List<ConnectableDevice> network = new ArrayList<>();
    public final List<ConnectableDevice> found = new ArrayList<>();
    // Told when the found list changes (the device picker).
    public final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    public DiscoveryManager(Context context) {
        this.context = context;
        String setting = System.getProperty("connectsdk.tvs", "Living Room TV");
        int n = 0;
        for (String entry : setting.split(",")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] parts = entry.trim().split("\\|");
            String kind = parts.length > 1 ? parts[1] : "dlna";
            DeviceService service = kind.equals("multiscreen") ? new MultiScreenService()
                    : kind.equals("cast") ? new CastService()
                    : kind.equals("dial") ? new DIALService() : new DeviceService();
            ConnectableDevice device = new ConnectableDevice(parts[0], "192.168.1." + (20 + n++), service);
            if (parts.length > 2) {
                device.pairingType = parts[2].equals("pin") ? DeviceService.PairingType.PIN_CODE
                        : parts[2].equals("firstscreen") ? DeviceService.PairingType.FIRST_SCREEN
                        : DeviceService.PairingType.NONE;
            }
            network.add(device);
        }
    }

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    /**
     * Only stored: nothing in these stubs reads it, and each device's pairing comes from its
     * connectsdk.tvs entry instead.
     */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void addDevice(ConnectableDevice device) {
        network.add(device);
        if (started) {
            start();
        }
    }

    /**
     * Every device in network is found at once and the change listeners run on the caller's
     * thread, with no search over the network.
     */
    public void start() {
        started = true;
        for (ConnectableDevice device : network) {
            if (!found.contains(device)) {
                found.add(device);
            }
        }
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    public void stop() {
        started = false;
    }
}
