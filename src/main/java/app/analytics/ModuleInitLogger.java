package app.analytics;

import timber.log.Timber;

public class ModuleInitLogger {
    public ModuleInitLogger() {
        // The only effect of construction is this fixed call on Timber.
        Timber.i("initialized");
    }
}
