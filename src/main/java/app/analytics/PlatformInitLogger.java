package app.analytics;

import timber.log.Timber;

public class PlatformInitLogger {
    public PlatformInitLogger() {
        // The only effect of construction is this fixed call on Timber.
        Timber.i("initialized");
    }
}
