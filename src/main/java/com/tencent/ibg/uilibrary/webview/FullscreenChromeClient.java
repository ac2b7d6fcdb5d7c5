/*
 * Chrome client that shows a page's fullscreen custom view, such as video, inside contentContainer
 * and removes it again. Both show callbacks go to showCustomView and onHideCustomView goes to
 * hideCustomView; a non-null customView is the showing state that isCustomViewShowing reports.
 * contentContainer and webView must be set before the first show, as TCWebViewBase does, since
 * both paths read the webView's fullscreenListener.
 */
package com.tencent.ibg.uilibrary.webview;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

@SuppressLint("NewApi")
public class FullscreenChromeClient extends WebChromeClient {

    static final FrameLayout.LayoutParams FULLSCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    public ViewGroup contentContainer = null;
    public TCWebViewBase webView = null;

    public View customView;
    private CustomViewCallback customViewCallback;
    private ViewGroup customViewContainer;

    void showCustomView(View view, CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (this.webView.fullscreenListener != null) {
            this.webView.fullscreenListener.onFullscreenEnter();
        }

        customViewContainer = contentContainer;
        customViewContainer.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Whatever params the view arrives with, width and height are forced to MATCH_PARENT, and
        // its minimum height is the container's current height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        view.setMinimumHeight(customViewContainer.getHeight());
        view.setLayoutParams(lp);
        customViewContainer.addView(view);

        // Saved only after the view is attached, so hideCustomView removes this same view and
        // completes this callback.
        customView = view;
        customViewCallback = callback;

    }

    /**
     * No-op when nothing shows; otherwise the listener hears of the exit before removal, and the
     * callback runs last to tell WebView the view is gone.
     */
    void hideCustomView() {
        if (customView == null)
            return;

        if (this.webView.fullscreenListener != null) {
            this.webView.fullscreenListener.onFullscreenExit();
        }

        // Hide the custom view.
        customView.setVisibility(View.GONE);
        // Remove the custom view from its container.
        customViewContainer.removeView(customView);
        customView = null;

        customViewCallback.onCustomViewHidden();

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    public boolean isCustomViewShowing() {
        return this.customView != null;
    }

}
