package app.analytics;

public class SdkInitLogger {
    public SdkInitLogger() {
        // The only effect of construction is this fixed call on o.a.a.d.
        o.a.a.d.f("initialized", new Object[0]);
    }
}
