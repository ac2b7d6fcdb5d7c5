/*
 * Callbacks to which TCWebViewClient and TCWebViewBase forward page events and load requests.
 */
package com.tencent.ibg.uilibrary.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener
{

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	public void onPageFinished(WebView view, String url);

	public void onPageStarted(WebView view, String url, Bitmap favicon);

	/**
	 * Returning true ends TCWebViewClient's handling, so no intent is tried.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url);

	public void onLoadingUrl(WebView view, String url);
}
