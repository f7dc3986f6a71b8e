// Stands in for androidx.fragment.app.DialogFragment under the obfuscated name d.n.b.c_2. Shown with
// G1(manager, tag) (show) it is added without a container and shows the Dialog made by F1
// (onCreateDialog) while it is started; added into a container it is a plain fragment. J1 dismiss,
// G1() dismissAllowingStateLoss, K1(allowStateLoss) dismissInternal: the dialog goes and the
// fragment is removed. Fields: g0 mDismissed, h0 mShownByMe.
package d.n.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class c_2 extends Fragment implements DialogInterface.OnDismissListener {
    // mDismissed
    public boolean g0;
    // mShownByMe
    public boolean h0;
    private Dialog dialog;
    private boolean viewDestroyed;
    // added by show (G1), without a container: it shows its dialog
    private boolean showsDialog;

    // onCreateDialog
    public Dialog F1(Bundle savedInstanceState) {
        return new Dialog(q1());
    }

    // show
    public void G1(FragmentManager manager, String tag) {
        g0 = false;
        h0 = true;
        showsDialog = true;
        a transaction = new a((r) manager);
        transaction.h(0, this, tag, 1);
        transaction.e();
    }

    public void show(FragmentManager manager, String tag) {
        G1(manager, tag);
    }

    // dismiss
    public void J1() {
        K1(false);
    }

    // dismissAllowingStateLoss
    public void G1() {
        K1(true);
    }

    // dismissInternal
    public void K1(boolean allowStateLoss) {
        if (g0) return;
        g0 = true;
        h0 = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (t_2 != null) {
            a transaction = new a(t_2);
            transaction.i(this);
            if (allowStateLoss) transaction.f();
            else transaction.e();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!viewDestroyed) K1(true);
    }

    @Override
    public void h1() {
        super.h1();
        if (!showsDialog) return;
        if (dialog == null) {
            viewDestroyed = false;
            dialog = F1(null);
            dialog.setOnDismissListener(this);
        }
        dialog.show();
    }

    @Override
    public void i1() {
        super.i1();
        if (dialog != null) dialog.hide();
    }

    @Override
    public void U0() {
        super.U0();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
