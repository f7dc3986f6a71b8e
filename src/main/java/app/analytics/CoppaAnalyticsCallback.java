package app.analytics;

import app.contract.EmptyMarker;
import timber.log.Timber;

public class CoppaAnalyticsCallback implements EmptyMarker {
    public CoppaAnalyticsCallback() {
        // The only effect of construction is this fixed call on Timber.
        Timber.i("COPPA Compliant Analytics Enabled");
    }
}
