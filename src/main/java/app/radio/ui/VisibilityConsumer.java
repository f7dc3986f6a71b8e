/*
 * Prepares a view for the remote fragment. For linear content, the view is hidden with GONE.
 * Otherwise it is shown, gets the fragment as its click listener, and gets a ripple foreground.
 */
package app.radio.ui;

import android.view.View;

import app.ui.handlers.ViewUtils;

public final class VisibilityConsumer implements h.a.i0.d_2 {
    public final TvRemoteFragment fragment;

    public VisibilityConsumer(TvRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        View view = (View) obj;
        if (fragment.isLinearContent()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(fragment);
        ViewUtils.setRippleForeground(view);
    }
}
