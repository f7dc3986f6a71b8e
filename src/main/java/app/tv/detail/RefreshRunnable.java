/*
 * Posted by updateRows; it passes the footer binder to the layout manager's X0 and logs an
 * IllegalArgumentException from that call instead of letting it propagate.
 */
package app.tv.detail;

import timber.log.Timber;

public class RefreshRunnable implements Runnable {

    public final BaseRowsFragment fragment;

    public RefreshRunnable(final BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.layoutManager.X0(this.fragment.footerBinder);
        } catch (final IllegalArgumentException e) {
            Timber.e(e);
        }
    }
}
