/*
 * Replaces the main activity's content fragment with a new DownloadsFragment, named
 * DownloadsFragment, on every call.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

/**
 * Opens the downloads fragment.
 */
public final class OpenDownloadsConsumer implements d_2 {

    public static final OpenDownloadsConsumer instance = new OpenDownloadsConsumer();

    @Override
    public void accept(Object input) {
        ((CODESMainActivity) input).replaceContentFragment(new DownloadsFragment(), "DownloadsFragment", false, true);
    }
}
