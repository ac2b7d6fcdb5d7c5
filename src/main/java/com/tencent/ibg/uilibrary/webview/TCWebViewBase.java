/*
 * WebView subclass made ready by setupWebView, which wires a FullscreenChromeClient bound to the
 * given container, a TCWebViewClient, its settings and a WebViewOrientationListener. Each load
 * entry point first reports its URL to the client's WebViewListener through onLoadingUrl, then
 * loads. Touches turn zoom on only when more than one finger is down, and destroy undoes the setup
 * before the WebView itself is destroyed.
 */
package com.tencent.ibg.uilibrary.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

public class TCWebViewBase extends WebView {

    protected FullscreenChromeClient chromeClient = null;
    protected TCWebViewClient webViewClient = null;

    protected ViewGroup videoContainer = null;
    /**
     * Read by the orientation listener and by destroy; the listener changes orientation only while
     * this is true and a custom view shows.
     */
    public boolean isFullscreen = false;
    protected WebViewOrientationListener orientationListener = null;
    public FullscreenListener fullscreenListener = null;

    public TCWebViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TCWebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCWebViewBase(Context context) {
        super(context);
    }

    /**
     * Once enabled the listener gets sensor callbacks and reads targetWebView whenever the angle
     * bucket changes.
     */
    protected void initOrientationListener() {
        this.orientationListener = new WebViewOrientationListener(this, this.getContext());
        this.orientationListener.targetWebView = this;
        this.orientationListener.enable();
    }

    @SuppressLint("NewApi")
    public boolean setupWebView(ViewGroup container) {
        // Stored first because initChromeClient copies it into the chrome client as the fullscreen
        // container.
        this.videoContainer = container;

        this.initChromeClient();
        this.initWebViewClient();
        this.configureSettings();
        this.initOrientationListener();

        // removeJavascriptInterface exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        return true;
    }

    protected void initChromeClient() {
        this.chromeClient = new FullscreenChromeClient();
        this.chromeClient.contentContainer = this.videoContainer;
        this.chromeClient.webView = this;
        this.setWebChromeClient(this.chromeClient);
    }

    protected void initWebViewClient() {
        this.webViewClient = new TCWebViewClient();
        this.setWebViewClient(this.webViewClient);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureSettings() {
        // Wide viewport with overview mode lays pages out at their declared viewport width and
        // zooms out to fit; passwords are not saved but form data is.
        WebSettings settings = this.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);

        this.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Left empty so this call shows no zoom picker.
     */
    @Override
    public void invokeZoomPicker() {
    }

    /**
     * Has no effect until setupWebView has created the web view client.
     */
    public void setWebViewListener(WebViewListener listener) {
        if (webViewClient != null) {
            webViewClient.setListener(listener);
        }
    }

    /**
     * Needs setupWebView to have run, since it uses the orientation listener and chrome client;
     * hiding the custom view here notifies the fullscreen listener and completes its callback
     * before references are dropped.
     */
    @Override
    public void destroy() {
        this.orientationListener.disable();
        if (this.isFullscreen) {
            ((Activity) this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.chromeClient.onHideCustomView();
        this.chromeClient.contentContainer = null;
        this.chromeClient.webView = null;

        this.videoContainer = null;
        this.orientationListener = null;

        super.destroy();
    }

    public boolean isCustomViewShowing() {
        return this.chromeClient.isCustomViewShowing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Decided each time a finger lands: the first finger with one pointer turns zoom off, a
        // second finger (count 2) turns it on, so pinch zooms while one-finger gestures do not.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN ||
                event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (event.getPointerCount() > 1) {
                this.getSettings().setBuiltInZoomControls(true);
                this.getSettings().setSupportZoom(true);
            } else {
                this.getSettings().setBuiltInZoomControls(false);
                this.getSettings().setSupportZoom(false);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Silent when setup has not run or no listener is set.
     */
    private void notifyUrlLoading(String url) {
        if (this.webViewClient != null && this.webViewClient.getListener() != null) {
            this.webViewClient.getListener().onLoadingUrl(this, url);
        }
    }

    @Override
    public void loadUrl(String url) {
        this.notifyUrlLoading(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        this.notifyUrlLoading(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        this.notifyUrlLoading("data://");
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        this.notifyUrlLoading(baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void reload() {
        this.notifyUrlLoading(this.getUrl());
        super.reload();
    }

}
