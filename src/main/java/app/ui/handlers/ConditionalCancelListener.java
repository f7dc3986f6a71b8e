/*
 * Cancels the dialog on click, and in every mode other than 0 first checks that the analytics
 * service exists.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.CoppaAnalyticsCallback;

import java.util.Objects;

public final class ConditionalCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 cancels at once; any other mode throws NullPointerException if analytics()
        // returns null, and the dialog is then not cancelled.
        if (this.mode == 0) {
            dialogInterface.cancel();
            return;
        }
        Objects.requireNonNull(App.instance.services.analytics());
        dialogInterface.cancel();
    }

    public ConditionalCancelListener(int mode) {
        this.mode = mode;
    }
}
