// Stands in for Connect SDK's com.connectsdk.discovery.DiscoveryManager (TV discovery); finds no devices here.
package com.connectsdk.discovery;

import android.content.Context;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    public static DiscoveryManager instance;

    public final Context context;
    public PairingLevel pairingLevel = PairingLevel.OFF;
    public boolean started;

    public DiscoveryManager(Context context) {
        this.context = context;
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

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
