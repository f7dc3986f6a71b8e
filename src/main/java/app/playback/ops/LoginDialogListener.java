/*
 * Dialog button handler that asks Navigator to open the "loginregister" screen; it ignores both
 * the dialog and the pressed button index, so every button leads to the same screen.
 */
package app.playback.ops;

import android.content.DialogInterface;

import com.prinorix.config.navigation.Navigator;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final GroupListFragment fragment;
    public final int position;

    public LoginDialogListener(GroupListFragment groupListFragment, int i) {
        this.fragment = groupListFragment;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Navigator.openScreen("loginregister");
    }
}
