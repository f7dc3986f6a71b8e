// Stands in for Connect SDK's com.connectsdk.service.DIALService (DIAL app launching on a TV).
package com.connectsdk.service;

import java.util.ArrayList;
import java.util.List;

public class DIALService extends DeviceService {
    public static final List<String> registeredApps = new ArrayList<>();

    public DIALService() {
        serviceName = "DIAL";
    }

    public static void registerApp(String appId) {
        if (!registeredApps.contains(appId)) {
            registeredApps.add(appId);
        }
    }
}
