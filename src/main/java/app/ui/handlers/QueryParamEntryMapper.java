/*
 * Maps a query parameter name to an entry pairing the name with its value in a fixed Uri.
 */
package app.ui.handlers;

import android.net.Uri;

import java.util.AbstractMap;

public final class QueryParamEntryMapper implements h.a.i0.g_2 {
    public final Uri uri;

    public final Object apply(Object str) {
        // getQueryParameter returns the decoded first value, or null when the name is absent, so
        // the entry may hold a null value.
        return new AbstractMap.SimpleEntry((String) str, this.uri.getQueryParameter((String) str));
    }

    public QueryParamEntryMapper(Uri uri) {
        this.uri = uri;
    }
}
