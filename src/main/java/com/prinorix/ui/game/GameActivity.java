/*
 * Sets up one game from the launching intent and tears it down when the screen closes. onCreate
 * first checks the game and its URL, then fixes the orientation before making the WebView, and
 * finally loads the page. Back goes through the page's own history before leaving, and onDestroy
 * releases the WebView.
 */
package com.prinorix.ui.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.content.model.GameItem;

/**
 * Plays a game full screen: the game ("param_game") is a web page at its URL, shown in the
 * orientation it asks for ("landscape" or "portrait"; any other keeps the device's).
 */
public class GameActivity extends Activity {

    public WebView webView;
    public GameItem game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = (GameItem) getIntent().getSerializableExtra("param_game");
        // A missing game or an empty URL ends the activity before any view exists, so webView
        // stays null; the back and destroy handlers allow for that.
        if (game == null || TextUtils.isEmpty(game.getUrl())) {
            finish();
            return;
        }
        // Calling equalsIgnoreCase on the constant gives false for a null orientation rather than
        // throwing.
        if ("landscape".equalsIgnoreCase(game.getOrientation())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equalsIgnoreCase(game.getOrientation())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the game start its sound or video without a tap first.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(game.getUrl());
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
        // Skipped when onCreate finished early and no WebView was made.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
