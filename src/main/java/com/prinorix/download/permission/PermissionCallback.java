package com.prinorix.download.permission;

import com.prinorix.config.navigation.Navigator;

/**
 * Runs when the storage permission asked for under request code 12 is given: the navigation that
 * waited for it (the pending route) goes on in the screen that asked.
 */
public final class PermissionCallback implements Runnable {
    public final PermissionHelper.Listener listener;

    public PermissionCallback(PermissionHelper.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            Navigator.handlePending();
        }
    }
}
