// Stands in for Connect SDK's com.connectsdk.service.CastService (a Google Cast receiver).
package com.connectsdk.service;

public class CastService extends DeviceService {
    public static String applicationID;

    public CastService() {
        serviceName = "Chromecast";
    }

    public static void setApplicationID(String id) {
        applicationID = id;
    }
}
