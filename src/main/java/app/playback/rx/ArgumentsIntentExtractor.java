/*
 * Maps an Intent to the Bundle stored under the "key_arguments" extra, yielding null when that
 * extra is absent.
 */
package app.playback.rx;

import android.content.Intent;

public final class ArgumentsIntentExtractor implements h.a.i0.g_2 {
    public static final ArgumentsIntentExtractor INSTANCE = new ArgumentsIntentExtractor();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((Intent) obj).getBundleExtra("key_arguments");
    }
}
