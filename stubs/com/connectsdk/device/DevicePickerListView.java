// Stands in for Connect SDK's com.connectsdk.device.DevicePickerListView: a list of the TVs discovery found,
// whose items are the ConnectableDevices.
package com.connectsdk.device;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.connectsdk.discovery.DiscoveryManager;

public class DevicePickerListView extends ListView {
    public final ArrayAdapter<ConnectableDevice> adapter;

    public DevicePickerListView(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
        final DiscoveryManager manager = DiscoveryManager.getInstance();
        Runnable refresh = () -> {
            adapter.clear();
            adapter.addAll(manager.found);
        };
        manager.changeListeners.add(refresh);
        refresh.run();
    }
}
