package com.prinorix.storage;

/**
 * Told when the downloaded episodes change (a download added, finished or removed).
 */
public interface DownloadsListener {
    void onDownloadsUpdated();
}
