/*
 * Chrome client that watches console messages: the fixed message logged by the share script's
 * fallback triggers shareWithNative on the activity and is reported handled, while any other
 * message goes to FullscreenChromeClient's handling. Every message is logged first.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.webkit.ConsoleMessage;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.webview.FullscreenChromeClient;

class WebActivityChromeClient extends FullscreenChromeClient {

    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.d("WebActivity", consoleMessage.message());
        boolean handled;
        if ("ipick.native.share".equals(consoleMessage.message())) {
            activity.shareWithNative();
            handled = true;
        } else {
            handled = super.onConsoleMessage(consoleMessage);
        }

        return handled;
    }
}
