/*
 * Holds one SimpleTextFragment and turns taps on any view into a back press on that fragment.
 */
package app.profile;

import androidx.fragment.app.Fragment;

/**
 * Forwards a tap to k0().onBackPressed(). Does nothing while k0() returns null.
 */
public final class SimpleTextBackClickListener implements android.view.View.OnClickListener {
    public final  app.profile.SimpleTextFragment fragment;

    @Override()
    public final void onClick(android.view.View view) {
        Fragment fragment = this.fragment;
        // k0() is invoked twice, once for the check and once for the call.
        if (fragment.k0() != null) {
            fragment.k0().onBackPressed();
        }
    }

    public SimpleTextBackClickListener(app.profile.SimpleTextFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
