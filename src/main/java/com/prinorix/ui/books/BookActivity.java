package com.prinorix.ui.books;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinorix.bookengine.BookManager;

import java.io.File;
import timber.log.Timber;

/**
 * Reads a book full screen. The book is a web page: its copy downloaded by BookManager when
 * there is one ("index.html" in the book's folder), else the page at its assets path
 * ("param_assets_path"), which BookManager then downloads. The page is told the reader's settings in its query: narration on or off
 * and the effects and music volumes (0 to 1), as NavigationRouter.readBook passes them.
 */
public class BookActivity extends Activity {

    public WebView webView;
    public String bookId;
    public String assetsPath;
    public String bookName;
    public boolean narrationEnabled;
    public float effectsVolume;
    public float musicVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("param_id");
        assetsPath = getIntent().getStringExtra("param_assets_path");
        bookName = getIntent().getStringExtra("param_book_name");
        narrationEnabled = getIntent().getBooleanExtra("param_narration_enabled", true);
        effectsVolume = getIntent().getFloatExtra("param_global_effects_volume", 1f);
        musicVolume = getIntent().getFloatExtra("param_background_music_volume", 1f);
        if (bookName != null) setTitle(bookName);

        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String page = getBookPage();
        if (page == null) {
            Timber.w("book %s has no pages", bookId);
            finish();
            return;
        }
        // a book read from the server is kept for reading later (and deleted from its row)
        if (page.startsWith("http")) {
            BookManager.getInstance().downloadBook(bookId, assetsPath);
        }
        webView.loadUrl(page + (page.contains("?") ? "&" : "?")
                + "narration=" + (narrationEnabled ? 1 : 0)
                + "&effects_volume=" + effectsVolume
                + "&music_volume=" + musicVolume);
    }

    /**
     * The downloaded copy first, then the assets path; null with neither.
     */
    public String getBookPage() {
        BookManager manager = BookManager.getInstance();
        if (manager != null && bookId != null && manager.isBookDownloaded(bookId)) {
            File index = new File(manager.getBookDir(bookId), "index.html");
            if (index.exists()) return "file://" + index.getAbsolutePath();
        }
        return TextUtils.isEmpty(assetsPath) ? null : assetsPath;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
