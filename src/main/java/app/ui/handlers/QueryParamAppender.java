/*
 * Adds each map entry it receives to a shared Uri.Builder as a query parameter.
 */
package app.ui.handlers;

import android.net.Uri;

import java.util.Map;

public final class QueryParamAppender implements h.a.i0.d_2 {
    public final Uri.Builder builder;

    public final void accept(Object obj) {
        Uri.Builder uriBuilder = this.builder;
        Map.Entry entry = (Map.Entry) obj;
        // The builder encodes key and value itself; repeated keys are added again, not replaced.
        uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
    }

    public QueryParamAppender(Uri.Builder builder) {
        this.builder = builder;
    }
}
