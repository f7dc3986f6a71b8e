// Stands in for Connect SDK's com.connectsdk.service.MultiScreenService (a Samsung TV running the app's TV app).
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.Launcher;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenService extends DeviceService {
    public static String applicationID;
    public static String channelID;

    public ConnectableDevice device;
    // Whether the TV app runs: launchApplication starts it.
    public boolean appRunning;

    public MultiScreenService() {
        serviceName = "MultiScreen";
    }

    public static void setApplicationID(String id) {
        applicationID = id;
    }

    public static void setChannelID(String id) {
        channelID = id;
    }

    public boolean isTVConnected() {
        return device != null && device.isConnected() && appRunning;
    }

    public void launchApplication() {
        appRunning = true;
        if (device != null) {
            device.commands.add("launchApplication");
        }
    }

    /**
     * The TV app takes the command (kept in the device's commands) and answers it as done.
     */
    public void sendTVCommand(String command, final Launcher.AppInfoListener listener) {
        appRunning = true;
        if (device != null) {
            device.commands.add("tv " + command);
        }
        final JSONObject reply = new JSONObject();
        try {
            reply.put("result", "success");
        } catch (JSONException ignored) {
        }
        if (listener != null) {
            Util.runOnUI(() -> listener.onSuccess(new AppInfo(reply)));
        }
    }
}
