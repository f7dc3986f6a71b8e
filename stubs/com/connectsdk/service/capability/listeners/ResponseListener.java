// Stands in for Connect SDK's com.connectsdk.service.capability.listeners.ResponseListener (a TV command's answer).
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
