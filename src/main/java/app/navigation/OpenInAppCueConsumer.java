/*
 * Given the main activity, adds a ProductOfferingFragment to the root, with arguments that carry
 * the MediaCue stored at construction.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import e.e.k.cue.MediaCue;

import app.playback.ads.ProductOfferingFragment;

import h.a.i0.d_2;

/**
 * Opens the product offering fragment for an in app cue
 */
public final class OpenInAppCueConsumer implements d_2 {

    public final MediaCue cue;

    public OpenInAppCueConsumer(MediaCue cue) {
        this.cue = cue;
    }

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        Fragment fragment = new ProductOfferingFragment();
        Bundle bundle = new Bundle();
        // The cue is stored under the in_app_cue key, and putSerializable requires MediaCue to be
        // Serializable.
        bundle.putSerializable("in_app_cue", cue);
        // Arguments must be set before the fragment is added.
        fragment.setArguments(bundle);
        activity.addFragmentToRoot(fragment, true, null);
    }
}
