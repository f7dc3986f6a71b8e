/*
 * Hides the offering fragment's progress on any dialog click, whichever button which names.
 */
package app.playback.ads;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public final ProductOfferingFragment fragment;

    public DialogCancelClickListener(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.hideProgress();
    }
}
