/*
 * Shows a web page in a WebView under the header tool bar. newInstanceWithOptions packs the URL,
 * title and display flags into arguments under the PARAM_ keys; onCreate reads the theme's
 * navigation colors and those keys back; onViewCreated sets up the WebView, an optional back,
 * forward and refresh bar, and starts the load. The WebViewClient and onClick share the loading
 * flag: while a page loads the refresh button shows a close icon and stops the load, otherwise it
 * reloads.
 */
package app.settings.parentcontrols;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.config2.ThemeConfig;
import app.ui.featured.HeaderFragment;
import app.ui.handlers.LabelUtils;

/**
 * Container fragment for webviews
 */
public class BaseWebViewFragment extends HeaderFragment implements View.OnClickListener {

    /**
     * Put into titleIconRes when the page supplies its own title, in place of the R.drawable.title
     * icon used when it does not.
     */
    public static final int MODE_NONE = 0;


    static final String PARAM_URL = "param_url";
    static final String PARAM_TITLE = "param_title";
    static final String PARAM_SHOW_CONTROLS = "param_show_controls";
    static final String PARAM_USE_WHITE_FONT = "is_use_white_font";
    static final String PARAM_HIDE_BACKGROUND = "param_hide_background";
    public String controlBackground;
    public int controlColor;
    public View controlLayout;
    public ImageView refreshView;
    public ImageView forwardView;
    public ImageView backView;
    public String url;
    /**
     * loading is only updated when showControls is true: set in onPageStarted, cleared in
     * onPageFinished, and read by the refresh button in onClick.
     */
    public boolean useWhiteFont = false, showControls = false, loading = false;
    public WebView webView;
    public boolean hideBackground = false;

    public static BaseWebViewFragment newInstanceWithOptions(String url, String title, boolean useWhiteFont, boolean showControls, boolean hideBackground) {
        BaseWebViewFragment f = new BaseWebViewFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);
        args.putString(PARAM_TITLE, title);
        args.putBoolean(PARAM_USE_WHITE_FONT, useWhiteFont);
        args.putBoolean(PARAM_SHOW_CONTROLS, showControls);
        args.putBoolean(PARAM_HIDE_BACKGROUND, hideBackground);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a theme navigation background controlBackground stays null, and without a tint
        // controlColor stays 0.
        controlBackground = themeConfig.e(ThemeConfig::getNavBackground).i(null);
        Integer navTint = themeConfig.e(ThemeConfig::getNavTint).i(null);
        if (navTint != null) {
            controlColor = navTint;
        }


        Bundle bundle = h_4;
        // With no bundle, every flag keeps its default: no controls, no white font, background
        // shown.
        if (bundle != null) {

            useWhiteFont = bundle.getBoolean(PARAM_USE_WHITE_FONT);

            Integer textColor = themeConfig.e(ThemeConfig::getTextColor).i(null);
            // When LabelUtils.isDark reports the theme's text color as dark, the white-font option
            // is dropped even if the caller asked for it.
            if (textColor != null && LabelUtils.isDark(textColor)) {
                useWhiteFont = false;
            }

            url = bundle.getString(PARAM_URL);
            title = bundle.getString(PARAM_TITLE);
            showControls = bundle.getBoolean(PARAM_SHOW_CONTROLS);
            hideBackground = bundle.getBoolean(PARAM_HIDE_BACKGROUND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onViewCreated having already set webView.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.drawable.static_back);

        // Draws the tool bar with the argument title first; onPageFinished draws it again once a
        // page title may be known.
        setupToolBar(view);

        WebView webView = view.findViewById(R.id.webView);
        this.webView = webView;
        // JavaScript has to be on for the javascript: URL that whitens the text to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                // refreshView is only looked up when showControls is true, hence the guard; the
                // same holds in onPageStarted.
                if (showControls) {
                    loading = false;
                    refreshView.setImageResource(R.drawable.ic_replay_black_24dp);
                }
                // Only when no title was given: a page titled "Help" sets title to "Help" and
                // titleIconRes to MODE_NONE, an untitled page keeps the title icon. Once a title
                // is set, later pages no longer change it.
                if (TextUtils.isEmpty(title)) {
                    title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleIconRes = MODE_NONE;
                    } else {
                        titleIconRes = R.drawable.title;
                    }
                }
                if (G != null) {
                    setupToolBar(G);
                }
                if (useWhiteFont) {
                    // Runs after every finished page, because each new page replaces the document
                    // and its inline style.
                    view.loadUrl("javascript:" +
                            "document.body.style.setProperty(\"color\", \"white\");");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
                if (showControls) {
                    loading = true;
                    refreshView.setImageResource(R.drawable.ic_close_black_24dp);
                }

                super.onPageStarted(view, url, favicon);
            }
        });

        if (hideBackground) {
            // Lets the fragment's static_back background show through the page.
            webView.setBackgroundColor(Color.TRANSPARENT);
        }

        if (showControls) {
            backView = view.findViewById(R.id.backView);
            forwardView = view.findViewById(R.id.forwardView);
            refreshView = view.findViewById(R.id.refreshView);
            controlLayout = view.findViewById(R.id.webControlLayout);
            controlLayout.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this);
            forwardView.setOnClickListener(this);
            refreshView.setOnClickListener(this);

            // The theme background is used only when present and a context exists; otherwise a
            // black bar is tinted with controlColor.
            if (!TextUtils.isEmpty(controlBackground) && getContext() != null) {
                LabelUtils.applyBackground(getContext(), controlLayout, controlBackground);
            } else {
                controlLayout.setBackgroundColor(Color.BLACK);
                d.i.l.m_2.s(controlLayout, ColorStateList.valueOf(controlColor));
            }
            final ColorStateList tint = ColorStateList.valueOf(dividerSize);
            d.i.a.H(backView, tint);
            d.i.a.H(forwardView, tint);
            d.i.a.H(refreshView, tint);
        }
        // The load starts after the client is set, so onPageStarted and onPageFinished fire for
        // the first page too.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                // Without history in that direction a tap does nothing.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.forwardView:
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.refreshView:
                if (webView != null) {
                    // The same button stops a load in progress and reloads a finished page,
                    // following the icon shown in onPageStarted and onPageFinished.
                    if (loading) {
                        webView.stopLoading();
                    } else {
                        webView.reload();
                    }
                }
                break;
        }
    }

}
