/*
 * Shows a web authorization page and checks each URL it loads for a code query parameter. A
 * non-empty code goes to the listener held by PathAuthService, and then the screen closes. The
 * back key or the navigation bar's left button instead reports a cancel to that same listener and
 * closes. The super class still decides whether each URL load is overridden; this class only
 * inspects the URL.
 */
package com.tencent.ibg.ipick.path;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;

public class PathAuthActivity  extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initNavigationBar() {
        super.initNavigationBar();
        this.navigationBar.setLeftClickListener(new PathAuthClickListener(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = super.shouldOverrideUrlLoading(view, url);

        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        Logger.d("PathAuthActivity", "shouldOverrideUrlLoading:" + code);
        // isEmpty covers both a missing parameter (null) and an empty value such as code= so
        // neither ends the page; code=abc would call finishWithCode("abc").
        if (!TextUtils.isEmpty(code)) {
            //回调
            finishWithCode(code);
        }

        return result;
    }

    protected void finishWithCode(String code) {
        PathAuthService.getInstance().getListener().onCodeReceived(code);
        finish();
    }

    protected void cancelAuth() {
        PathAuthService.getInstance().getListener().onAuthCancelled();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // On the back key bRet is never set, so the key is cancelled and then reported as not
            // handled.
            cancelAuth();
        }
        else {
            bRet = super.onKeyDown(keyCode, event);
        }

        return bRet;
    }




}
