/*
 * Adds a "sign" query parameter with the received string to a shared Uri.Builder and returns that
 * same builder.
 */
package app.ui.handlers;

import android.net.Uri;

public final class SignQueryAppender implements h.a.i0.g_2 {
    public final Uri.Builder builder;

    public final Object apply(Object str) {
        // Each call adds another "sign" parameter instead of replacing an earlier one.
        return this.builder.appendQueryParameter("sign", (String) str);
    }

    public SignQueryAppender(Uri.Builder builder) {
        this.builder = builder;
    }
}
