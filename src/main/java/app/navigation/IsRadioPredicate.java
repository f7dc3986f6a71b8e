package app.navigation;

import app.config2.Section;

/**
 * Tests whether a section's module type is radio
 */
public final class IsRadioPredicate implements h.a.i0.n_2 {

    public static final IsRadioPredicate instance = new IsRadioPredicate();

    @Override
    public boolean a(Object section) {
        // A null section or module type gives false. The match ignores case, so "Radio" and
        // "RADIO" count.
        return section != null && "radio".equalsIgnoreCase(((Section) section).getModuleType());
    }
}
