/*
 * Tracks whether the device is online, and over what kind of link, by reading
 * ConnectivityManager's active network once at construction and again on each connectivity
 * broadcast. update rewrites currentStatus and type together; onReceive compares the status before
 * and after and raises a ConnectivityEvent only when it differs, so a switch from Wi-Fi to mobile
 * data, which stays ONLINE, raises none.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.ConnectivityEvent;

/**
 * Follows the connection through ConnectivityManager's broadcasts and posts a ConnectivityEvent
 * whenever the status changes.
 */
public class ConnectionMonitor extends BroadcastReceiver {
    public final Context context;
    public ConnectionStatus currentStatus = ConnectionStatus.UNDEFINED;
    public ConnectionType type = ConnectionType.NONE;

    public ConnectionMonitor(Context context) {
        this.context = context;
        // update runs before registering, so the status is already set when the sticky
        // connectivity broadcast arrives at registration, and that first broadcast finds no
        // change.
        update();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isConnected() {
        return currentStatus == ConnectionStatus.ONLINE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionStatus previous = currentStatus;
        update();
        if (previous != currentStatus) {
            n.c.a.c_2.b().g(new ConnectivityEvent(currentStatus));
        }
    }

    public final void update() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that is still connecting already counts as ONLINE.
        if (info == null || !info.isConnectedOrConnecting()) {
            currentStatus = ConnectionStatus.OFFLINE;
            type = ConnectionType.NONE;
            return;
        }
        currentStatus = ConnectionStatus.ONLINE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as WIFI.
            case ConnectivityManager.TYPE_ETHERNET:
                type = ConnectionType.WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                type = ConnectionType.CELLULAR;
                break;
            default:
                type = ConnectionType.OTHER;
        }
    }
}
