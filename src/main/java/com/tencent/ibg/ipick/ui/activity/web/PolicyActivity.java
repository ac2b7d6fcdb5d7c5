/*
 * Shows the privacy policy page in a web view and keeps the user on it until they agree. onCreate
 * builds the views, wires the load-fail view to PolicyRetryClickListener and loads the policy URL;
 * the web view listener callbacks then switch between the progress bar and the failure view. Agree
 * stores a flag in the config source and closes the screen, disagree only shows a dialog, and the
 * back key sends the user to the home screen instead of closing it.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.ConfigSourceFactory;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.web.WebViewLoadFailView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.uilibrary.webview.FullscreenListener;
import com.tencent.ibg.uilibrary.webview.WebViewListener;
import com.tencent.ibg.uilibrary.webview.hybrid.TCHybridWebViewBase;

public class PolicyActivity extends BaseAppActivity implements View.OnClickListener, WebViewListener, FullscreenListener {
    private FrameLayout webContainer;
    /**
     * Package-private, like url, so PolicyRetryClickListener can reload the page through it.
     */
    TCHybridWebViewBase webView;
    private ProgressBar progressBar;
    private WebViewLoadFailView loadFailView;
    String url = null;
    private Button agreeButton;
    private Button disagreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        initViews();
        initLoadFailView();
        // The policy URL is loaded as is, without the request parameters WebActivity adds to its
        // own URLs.
        url = WebUtils.getPrivacyPolicyUrl();
        webView.loadUrl(url);
    }

    protected void initViews() {
        webContainer = (FrameLayout) findViewById(R.id.layout_webcontainer);
        // Unlike WebActivity, the web view comes from the layout and is then set up with its
        // container.
        webView = (TCHybridWebViewBase) findViewById(R.id.webview);
        webView.setupWebView(webContainer);
        WebSettings ws = webView.getSettings();
        // Wide viewport together with overview mode lets the page use its own viewport width and
        // start zoomed out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        webView.setWebViewListener(this);
        webView.fullscreenListener = this;

        agreeButton = (Button) findViewById(R.id.button_agree);
        disagreeButton = (Button)findViewById(R.id.button_disagree);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    protected void initLoadFailView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadFailView = (WebViewLoadFailView) findViewById(R.id.view_loadfail);
        loadFailView.setOnClickListener(new PolicyRetryClickListener(this));
    }

    protected void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setLoadFailVisible(boolean visible) {
        loadFailView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While in fullscreen, the container is shown and the page view hidden. Exiting shows the page
     * view again; the container, which holds it, stays shown.
     */
    @Override
    public void onFullscreenEnter() {
        webContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFullscreenExit() {
        webContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingUrl(WebView view, String newUrl) {
        Logger.d("WebActivity", "onBeforeLoadUrl");
    }

    @Override
    public void onPageFinished(WebView view, String newUrl) {
        Logger.d("WebActivity", "onPagerFinished");
        setProgressVisible(false);
    }

    @Override
    public void onPageStarted(WebView view, String newUrl, Bitmap favicon) {
        Logger.d("WebActivity", "onPageStarted");
        // A new load hides any earlier failure view and shows progress; onReceivedError does the
        // reverse, and onPageFinished only hides progress.
        setLoadFailVisible(false);
        setProgressVisible(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("WebActivity", "onReceivedError");
        setProgressVisible(false);
        setLoadFailVisible(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
        // Returning false keeps every navigation, including links inside the policy page, loading
        // in this web view.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Clearing the listener and references after destroy drops the web view's link back to
            // this activity.
            webView.destroy();
            webView.fullscreenListener = null;
            webView = null;
            webContainer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_agree:
                // This is the only path in this class that finishes the screen.
                ConfigSourceFactory.getInstance().setConfig("KEY_USER_PERMISSION_AGREED", "AGREED");
                finish();
                break;
            case R.id.button_disagree:
                // The dialog's only button has a null listener, so tapping it just dismisses the
                // dialog and leaves the policy screen open.
                new AlertDialog.Builder(this).setTitle(LocaleUtils.getString(R.string.permisson_description))
                        .setMessage(LocaleUtils.getString(R.string.permisson_warn_message))
                        .setPositiveButton(LocaleUtils.getString(R.string.push_alert_ok), null)
                        .create().show();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed: instead of finishing, it launches the home
        // screen, leaving this screen in place underneath.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
