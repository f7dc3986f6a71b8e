/*
 * A shared factory that names every thread it creates "db-thread". Threads are returned unstarted
 * and take their daemon status from the creating thread.
 */
package app.storage;

import java.util.concurrent.ThreadFactory;

public final class DbThreadFactory implements ThreadFactory {
    public static final DbThreadFactory INSTANCE = new DbThreadFactory();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "db-thread");
    }
}
