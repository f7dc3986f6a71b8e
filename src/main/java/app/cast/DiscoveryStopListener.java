package app.cast;

import android.content.DialogInterface;

import com.connectsdk.discovery.DiscoveryManager;

public final class DiscoveryStopListener implements DialogInterface.OnDismissListener {

    public final ConnectionController controller;

    public DiscoveryStopListener(ConnectionController connectionController) {
        this.controller = connectionController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        o.a.a.d.f("stopDiscovery", new Object[0]);
        // Discovery is stopped on every dismissal of the dialog.
        try {
            DiscoveryManager.getInstance().stop();
        } catch (Error error) {
            o.a.a.d.b("DiscoveryManager", new Object[]{"Stop Discovery Error: " + error});
        }
    }
}
