/*
 * Shared downloads listener that does nothing when downloads change, used when a removal needs no
 * follow-up.
 */
package app.widgets;

import com.prinorix.storage.DownloadsListener;

public final class DownloadsChangeListener implements DownloadsListener {
    public static final DownloadsChangeListener INSTANCE = new DownloadsChangeListener();

    @Override
    public final void onDownloadsUpdated() {
    }
}
