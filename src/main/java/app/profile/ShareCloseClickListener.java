/*
 * Holds the ShareFragment it is built with and sends every click to that same fragment, whatever
 * view is tapped.
 */
package app.profile;

/**
 * Calls publishCurrent on each tap.
 */
public final class ShareCloseClickListener implements android.view.View.OnClickListener {
    public final  app.profile.ShareFragment fragment;

    @Override()
    public final void onClick(android.view.View view) {
        this.fragment.publishCurrent();
    }

    public ShareCloseClickListener(app.profile.ShareFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
