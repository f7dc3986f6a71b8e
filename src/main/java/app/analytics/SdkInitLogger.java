package app.analytics;

import timber.log.Timber;

public class SdkInitLogger {
    public SdkInitLogger() {
        // The only effect of construction is this fixed call on Timber.
        Timber.i("initialized");
    }
}
