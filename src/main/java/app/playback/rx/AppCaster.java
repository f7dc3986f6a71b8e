/*
 * Casts the incoming Application to App and returns it, so any other Application subclass fails
 * with ClassCastException.
 */
package app.playback.rx;

import android.app.Application;

import com.prinorix.app.App;

public final class AppCaster implements h.a.i0.g_2 {
    public static final AppCaster INSTANCE = new AppCaster();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return (App) ((Application) obj);
    }
}
