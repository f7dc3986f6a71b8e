package com.prinorix.download.permission;

/**
 * Runs when the storage permission asked for under request code 13 is given: the helper's kept
 * video action is run.
 */
public final class PermissionRationaleCallback implements Runnable {
    public final PermissionHelper helper;

    public PermissionRationaleCallback(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.runPendingAction();
    }
}
