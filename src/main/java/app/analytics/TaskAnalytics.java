package app.analytics;

import timber.log.Timber;

/**
 * Built once by the ServiceLocator (getTaskExecutor); like the other loggers of this package, its
 * only effect is the log line.
 */
public class TaskAnalytics {
    public TaskAnalytics() {
        Timber.i("initialized");
    }
}
