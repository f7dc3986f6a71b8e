// Stand-in for the Open Measurement (OM) SDK's bridge to the measurement script (obfuscated name
// e.j.a.a.a.e.g_2): a is the one instance. No script runs here, so events sent to the session's
// web view are only logged.
package e.j.a.a.a.e;

import android.webkit.WebView;

import org.json.JSONObject;
import timber.log.Timber;

public class g_2 {
    public static final g_2 a = new g_2();

    /** Sends a media event with its data. */
    public void a(WebView webView, String event, JSONObject data) {
        Timber.d("OMID event %s", event);
    }

    /** Calls a session method of the script. */
    public void b(WebView webView, String method, Object... args) {
        Timber.d("OMID call %s", method);
    }
}
