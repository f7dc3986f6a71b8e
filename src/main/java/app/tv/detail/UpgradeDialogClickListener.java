/*
 * Dialog button handler that dismisses the dialog and, unless built as silent, shows the
 * can_upgrade toast through DialogUtils.
 */
package app.tv.detail;

import android.content.DialogInterface;

import com.giant.babyeinstein.R;

import app.config2.DialogUtils;

public final class UpgradeDialogClickListener implements DialogInterface.OnClickListener {

    public final DialogActivity activity;
    public final boolean silent;

    public UpgradeDialogClickListener(DialogActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (!this.silent)
            DialogUtils.showToast(this.activity, R.string.can_upgrade);
    }
}
