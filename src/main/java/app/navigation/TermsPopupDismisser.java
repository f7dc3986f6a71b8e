package app.navigation;

import android.content.DialogInterface;

import app.ui.handlers.AppPrefs;

/**
 * Cancels the dialog and stores false under accept_terms_popup; apply() writes asynchronously.
 */
public final class TermsPopupDismisser implements DialogInterface.OnClickListener {
    public static final TermsPopupDismisser INSTANCE = new TermsPopupDismisser();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
        AppPrefs.getTgPrefs().edit().putBoolean("accept_terms_popup", false).apply();
    }
}
