/*
 * Shared downloads listener with an empty update handler, passed when a download is removed from
 * the options list.
 */
package app.widgets;

import com.prinorix.storage.DownloadsListener;

public final class RemoveDownloadListener implements DownloadsListener {

	public static final RemoveDownloadListener INSTANCE = new RemoveDownloadListener();

	@Override
	public final void onDownloadsUpdated() {
	}
}
