package app.analytics;

import app.contract.EmptyMarker;

public class CoppaAnalyticsCallback implements EmptyMarker {
    public CoppaAnalyticsCallback() {
        // The only effect of construction is this fixed call on o.a.a.d.
        o.a.a.d.f("COPPA Compliant Analytics Enabled", new Object[0]);
    }
}
