// Stands in for Connect SDK's com.connectsdk.core.AppInfo (a TV app's reply, with its raw JSON).
package com.connectsdk.core;

import org.json.JSONObject;

public class AppInfo {
    public final JSONObject rawData;

    public AppInfo(JSONObject rawData) {
        this.rawData = rawData;
    }

    public JSONObject getRawData() {
        return rawData;
    }
}
