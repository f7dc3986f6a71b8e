package app.analytics;

public class PlatformInitLogger {
    public PlatformInitLogger() {
        // The only effect of construction is this fixed call on o.a.a.d.
        o.a.a.d.f("initialized", new Object[0]);
    }
}
