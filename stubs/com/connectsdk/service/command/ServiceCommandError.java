// Stands in for Connect SDK's com.connectsdk.service.command.ServiceCommandError (a failed TV command).
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
