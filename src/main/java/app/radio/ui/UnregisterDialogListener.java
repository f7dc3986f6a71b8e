/*
 * Confirm handler for stopping a cast. It disconnects the cast manager, hides the fragment's cast
 * button with GONE so the button takes no layout space, and closes the now-playing view.
 */
package app.radio.ui;

import android.content.DialogInterface;
import android.view.View;

import com.prinorix.app.App;

import timber.log.Timber;

public final class UnregisterDialogListener implements DialogInterface.OnClickListener {
    public final BaseRadioFragment fragment;

    public UnregisterDialogListener(BaseRadioFragment baseRadioFragment) {
        this.fragment = baseRadioFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Timber.d("unregistered connection");
        App.instance.services.castManager().disconnect();
        this.fragment.castButton.setVisibility(View.GONE);
        this.fragment.closeNowPlaying();
    }
}
