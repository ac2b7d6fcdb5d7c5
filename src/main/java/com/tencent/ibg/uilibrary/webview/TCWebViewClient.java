/*
 * WebViewClient that logs page events, forwards them to an optional WebViewListener and turns some
 * URL kinds into external intents. Each page callback logs, calls super, then forwards; SSL errors
 * are cancelled. Navigation asks the listener first and, if it declines, checks the URL for video,
 * mailto, apk or store links; a built intent is started, and the load counts as handled even when
 * that launch fails.
 */
package com.tencent.ibg.uilibrary.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.ToastHelper;

public class TCWebViewClient extends WebViewClient {

    /**
     * Null until setListener; each use checks it, so the client works without one.
     */
    protected WebViewListener listener = null;

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public WebViewListener getListener() {
        return listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.info("TCWebViewClient", "onPageFinished,url:" + url);
        super.onPageFinished(view, url);

        if (this.listener != null) {
            this.listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.info("TCWebViewClient", "onPageStarted,url:" + url);
        super.onPageStarted(view, url, favicon);

        if (this.listener != null) {
            this.listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.info("TCWebViewClient", "onReceivedError:" + errorCode + ",description:" + description + ",failurl:" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (this.listener != null) {
            this.listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.info("WebViewClient", "ssl error");
        // Refuse to load pages with SSL certificate errors
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("TCWebViewClient", "shouldOverrideUrlLoading: " + url);

        // true tells WebView not to load the URL itself; it stays false only when neither the
        // listener nor the URL checks claim it.
        boolean result = false;

        if (this.listener != null) {
            result = this.listener.shouldOverrideUrlLoading(view, url);
            if (result) {
                return result;
            }
        }

        Intent intent = null;
        if (url.contains(".mp4?") || url.endsWith(".mp4")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
        } else if (url.startsWith("mailto:")) {
            // MailTo splits the mailto URL into recipient, subject, body and cc for the send
            // intent.
            MailTo mailTo = MailTo.parse(url);
            intent = createEmailIntent(view.getContext(), mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(),
                    mailTo.getCc());
        }
        // apk download or google play link
        else if (url.endsWith(".apk") ||
                url.startsWith("https://play.google.com/")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        // A missing handler app shows its message as a toast on the application context; any other
        // launch failure is only logged.
        if (intent != null) {
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(view.getContext().getApplicationContext(),
                        e.getLocalizedMessage());
            } catch (Exception e) {
                Logger.error("TCWebViewClient", e.getLocalizedMessage());
            }

            result = true;
        }

        return result;

    }

    /**
     * Builds an ACTION_SEND intent typed message/rfc822; recipient and cc go in as one-element
     * arrays, and a null cc sets a null extra rather than an array holding null.
     */
    protected static Intent createEmailIntent(Context context, String emailTo, String emailSubject,
                                              String emailText, String emailCC) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        intent.putExtra(Intent.EXTRA_TEXT, emailText);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_CC, emailCC == null ? null : new String[]{emailCC});
        intent.setType("message/rfc822");

        return intent;
    }

}
