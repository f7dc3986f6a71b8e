package app.analytics;

import timber.log.Timber;

public class CoppaAnalytics {
    public CoppaAnalytics() {
        // The only effect of construction is this fixed call on Timber.
        Timber.i("COPPA Compliant Analytics Enabled");
    }
}
