// Stand-in for the Open Measurement (OM) SDK's ad session state publisher (obfuscated name
// e.j.a.a.a.j.a): f() is the web view the script would run in (none here), e() releases it.
package e.j.a.a.a.j;

import android.webkit.WebView;

public class a {
    private WebView webView;

    public WebView f() {
        return webView;
    }

    public void e() {
        webView = null;
    }
}
