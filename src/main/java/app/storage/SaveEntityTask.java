/*
 * Wraps saving one Content into the given ObjectStorage as a Callable for deferred execution. call
 * returns null, and any SQLException propagates to whoever runs it.
 */
package app.storage;

import com.prinorix.storage.ObjectStorage;

import app.content.model.Content;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class SaveEntityTask implements Callable<Object> {
    public final Content item;
    public final ObjectStorage storage;

    public SaveEntityTask(ObjectStorage objectStorage, Content content) {
        this.storage = objectStorage;
        this.item = content;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws SQLException {
        this.storage.save(this.item);
        return null;
    }
}
