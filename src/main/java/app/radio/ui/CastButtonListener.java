/*
 * Handles taps on the fragment's cast button. Only when casting is enabled on the fragment and a
 * device is connected does it ask the user to confirm stopping the cast. "Yes" hands off to
 * UnregisterDialogListener, which disconnects and closes the now-playing view, while "No" just
 * cancels the dialog.
 */
package app.radio.ui;

import android.app.AlertDialog;
import android.view.View;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import timber.log.Timber;

public final class CastButtonListener implements View.OnClickListener {
    public final BaseRadioFragment fragment;

    public CastButtonListener(BaseRadioFragment baseRadioFragment) {
        this.fragment = baseRadioFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.castEnabled) {
            Timber.d("onChromeCastButtonClicked");
            if (App.instance.services.castManager().isDeviceConnected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                builder.setMessage(R.string.confirm_stop_casting);
                builder.setPositiveButton(R.string.yes, new UnregisterDialogListener(this.fragment));
                builder.setNegativeButton("No", CancelDialogListener.INSTANCE);
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        }
    }
}
