/*
 * Loads web content in the inherited webView and watches navigation for the configured checkout
 * domain. Each URL that passes isCheckoutUrl is loaded in place. One that also contains
 * "thank-you" is treated as a completed purchase: it shows a success message, marks the session
 * pending, refreshes the app and host state, processes poll submissions and blanks the page. When
 * a PlaybackFragment is found, it also closes that fragment's product offering. Progress is shown
 * when a page starts and hidden when it finishes or the view is destroyed.
 */
package app.settings.parentcontrols;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.VastCueManager;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.playback.SessionState;
import app.playback.ads.ProductOfferingFragment;
import app.playback2.CastToSubFragment;
import app.playback2.IsSubFragment;
import app.playback2.PlaybackFragment;
import app.tv.detail.SectionHost;
import app.ui.handlers.LabelUtils;
import e.p.a.a.i_2;

import h.a.j0.o2;
import h.a.s;
import timber.log.Timber;

public class WebViewFragment extends BaseWebViewFragment {
    public static final int zeroValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    private static boolean isCheckoutUrl(String url, String checkoutDomain) {
        if (url == null || checkoutDomain == null || checkoutDomain.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String domainHost = Uri.parse(checkoutDomain.contains("://") ? checkoutDomain : "https://" + checkoutDomain).getHost();
        if (domainHost == null || domainHost.isEmpty()) {
            return false;
        }
        host = host.toLowerCase();
        domainHost = domainHost.toLowerCase();
        // Requiring a "." before the suffix keeps "notexample.com" from matching "example.com".
        boolean hostMatches = host.equals(domainHost) || host.endsWith("." + domainHost);
        // This raw contains check is case-sensitive, unlike the host comparison above.
        return hostMatches && url.contains(checkoutDomain);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if( webView != null ) {
            webView.loadUrl("about:blank");
        }
        hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.setWebViewClient(new WebViewClient() {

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
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Timber.d("url: %s", url);

                // isCheckoutUrl returns false for a null or empty domain, so without a configured
                // checkout domain nothing is loaded here.
                boolean allowedWebView = (Boolean) updateStream
                        .e(AppConfig::getCheckoutDomain)
                        .e(domain -> isCheckoutUrl(url, (String) domain))
                        .i(Boolean.FALSE);

                if (allowedWebView) {
                    view.loadUrl(url);

                    // Any checkout URL containing "thank-you" is taken as a finished purchase.
                    if (url.contains("thank-you")) {
                        // on subscription purchased

                        // Show success message
                        DialogUtils.showMessage(getActivity(), R.string.successfully_upgraded);

                        // Mark the session as pending and refresh the app state
                        SessionState.INSTANCE.pending = true;
                        App.instance.refreshState();

                        // Update the host activity
                        if (getActivity() instanceof SectionHost) {
                            ((SectionHost) getActivity()).hideToolBar();

                            // Update any current fragments
                            ((SectionHost) getActivity()).refresh();
                        }

                        VastCueManager.getInstance().processPollSubmissions();


                        if( webView != null ) {
                            webView.loadUrl("about:blank");
                        }
                        hideProgress();

                        // Find the parent playback fragment and dismiss its product offering
                        Object playbackFragment = s.g(w_2)
                                .a(WebFragmentFilter.INSTANCE)
                                .e(FragmentCastFunction.INSTANCE)
                                .a;
                        if (playbackFragment != null) {
                            Object fragments = s.f(((PlaybackFragment) playbackFragment).m0())
                                    .e(d.n.b.r::N)
                                    .e(i_2::F0)
                                    .a;
                            // Among that playback fragment's child fragments, IsSubFragment and
                            // CastToSubFragment pick out the product offering.
                            Object offering = ((o2) (fragments == null ? i_2.C() : fragments))
                                    .c()
                                    .a(IsSubFragment.INSTANCE)
                                    .e(CastToSubFragment.INSTANCE)
                                    .a;

                            if (offering != null) {
                                ProductOfferingFragment productOffering = (ProductOfferingFragment) offering;
                                // Views are reset using the offering's context before it closes,
                                // while that context is still available.
                                LabelUtils.resetViews(productOffering.getContext());

                                productOffering.close();
                            }

                            publishCurrent();
                        }

                    } else if (url.contains("close-view")) {
                        // ignored
                    }
                }
                // Returning false lets the WebView handle every URL itself, whether or not it
                // matched the checkout domain.
                return false;
            }
        });
    }
}
