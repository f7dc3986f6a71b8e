/*
 * Wraps deleting the given download list in a Callable so it can run on an executor. An
 * SQLException from deleteDownloads propagates out of call.
 */
package app.storage;

import com.prinorix.storage.DownloadsManagerImpl;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteDownloadsTask implements Callable<Object> {
    public final List items;
    public final DownloadsManagerImpl manager;

    public DeleteDownloadsTask(DownloadsManagerImpl downloadsManagerImpl, List list) {
        this.manager = downloadsManagerImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws SQLException {
        this.manager.deleteDownloads(this.items);
        // Returns null because the caller only learns completion or failure.
        return null;
    }
}
