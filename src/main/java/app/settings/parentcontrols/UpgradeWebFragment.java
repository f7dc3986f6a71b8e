/*
 * Shows an upgrade or checkout web page in a WebView and watches its navigation. Links that pass
 * the checkout-domain test are loaded in place, and other links are left to the WebView's default
 * handling. When a URL containing thank-you is reached, it reports the upgrade, refreshes the
 * user, toolbar and product catalog data, then blanks the page and closes the view. A close-view
 * URL only blanks the page and closes. Progress is shown while a page loads and hidden when it
 * finishes or the view is destroyed.
 */
package app.settings.parentcontrols;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.config2.DialogUtils;
import com.prinorix.config.navigation.Navigator;
import app.playback.SessionState;
import app.tv.detail.SectionHost;

import java.util.Objects;
import timber.log.Timber;

/**
 * Container fragment for webviews
 */
public class UpgradeWebFragment extends BaseWebViewFragment {

    /**
     * Every instance built here carries its URL and title in the arguments, with
     * PARAM_USE_WHITE_FONT set to true.
     */
    public static UpgradeWebFragment newInstance(String url, String title) {
        UpgradeWebFragment f = new UpgradeWebFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);
        args.putString(PARAM_TITLE, title);
        args.putBoolean(PARAM_USE_WHITE_FONT, true);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onDestroyView() {
        E = true;
        if (webView != null) {
            // Loading about:blank stops the current page and its scripts before the view is torn
            // down.
            webView.loadUrl("about:blank");
        }
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("url: %s", url);

                // Only URLs that pass the checkout-domain test are loaded here and checked for the
                // thank-you or close-view markers. Any other URL returns false at once.
                if (updateStream.e(AppConfig::getCheckoutDomain).e(host -> url.contains(host)).i(Boolean.FALSE)) {
                    view.loadUrl(url);
                } else {
                    return false;
                }

                if (url.contains("thank-you")) {
                    Objects.requireNonNull(App.instance.serviceLocator.getAnalytics());
                    DialogUtils.showToast(getActivity(), R.string.successfully_upgraded);
                    SessionState.INSTANCE.pending = true;
                    App.instance.refreshUser();
                    if (getActivity() instanceof SectionHost) {
                        ((SectionHost) getActivity()).hideToolBar();
                        ((SectionHost) getActivity()).refresh();
                    }
                    // A logged-in session with no user uid yet loads the user explicitly, in
                    // addition to the refresh above.
                    if (SessionState.isLoggedIn() && TextUtils.isEmpty(App.instance.getUserUid())) {
                        App.instance.loadUser();
                        Objects.requireNonNull(App.instance.serviceLocator.getAnalytics());
                    }
                    App.instance.serviceLocator.getProductCatalog().refresh();
                    // The WebView is blanked and progress hidden before Navigator.open, the same
                    // teardown that onDestroyView performs.
                    if (webView != null) {
                        webView.loadUrl("about:blank");
                    }
                    hideProgress();
                    Navigator.open(MODE_NONE);
                } else if (url.contains("close-view")) {
                    if (webView != null) {
                        webView.loadUrl("about:blank");
                    }
                    hideProgress();
                    Navigator.open(MODE_NONE);
                }
                return false;
            }
        });
    }
}
