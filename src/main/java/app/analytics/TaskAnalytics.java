package app.analytics;

/**
 * Built once by the ServiceLocator (getTaskExecutor); like the other loggers of this package, its
 * only effect is the log line.
 */
public class TaskAnalytics {
    public TaskAnalytics() {
        o.a.a.d.f("initialized", new Object[0]);
    }
}
