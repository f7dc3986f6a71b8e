/*
 * Turns a map entry into a "key=value" query fragment, or "keyvalue" when withEquals is false.
 */
package app.ui.handlers;

import android.net.Uri;

import java.util.Map;

public final class QueryPairEncoder implements h.a.i0.g_2 {
    public final boolean withEquals;

    public final Object apply(Object obj) {
        boolean z = this.withEquals;
        Map.Entry entry = (Map.Entry) obj;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((String) entry.getKey());
        // The key is appended as given and only the value is percent-encoded, so key "q" with
        // value "a b" gives "q=a%20b".
        stringBuilder.append(z ? "=" : "");
        stringBuilder.append(Uri.encode((String) entry.getValue()));
        return stringBuilder.toString();
    }

    public QueryPairEncoder(boolean z) {
        this.withEquals = z;
    }
}
