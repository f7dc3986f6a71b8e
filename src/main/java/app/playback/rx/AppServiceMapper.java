package app.playback.rx;

import com.prinorix.app.App;

/**
 * Each input must be an App, or the cast fails; returns its lifecycleCallbacks field.
 */
public final class AppServiceMapper implements h.a.i0.g_2 {
    public static final AppServiceMapper INSTANCE = new AppServiceMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((App) obj).lifecycleCallbacks;
    }
}
