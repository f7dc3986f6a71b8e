/*
 * Shared dialog click listener that ignores which button was pressed and asks Navigator to open
 * the loginregister screen; the dialog is not cancelled here.
 */
package app.navigation;

import android.content.DialogInterface;

import com.prinorix.config.navigation.Navigator;

public final class LoginRegisterDialogListener implements DialogInterface.OnClickListener {
    public static final LoginRegisterDialogListener INSTANCE = new LoginRegisterDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Navigator.openScreen("loginregister");
    }
}
