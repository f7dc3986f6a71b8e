// Stands in for Connect SDK's com.connectsdk.service.capability.Launcher (TV app launching); only the reply listener.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface Launcher {
    // Answered with an AppInfo.
    interface AppInfoListener extends ResponseListener<Object> {
    }
}
