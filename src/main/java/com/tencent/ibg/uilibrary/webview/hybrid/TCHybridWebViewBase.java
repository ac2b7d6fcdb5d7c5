/*
 * A web view subclass that adds a protected HybridBridge slot, null at creation, to the base web
 * view; its three constructors pass straight to the matching base constructors, and its setup runs
 * the base setup before reporting true.
 */
package com.tencent.ibg.uilibrary.webview.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.ibg.uilibrary.webview.TCWebViewBase;

public class TCHybridWebViewBase extends TCWebViewBase {


    protected HybridBridge bridge = null;

    public TCHybridWebViewBase(Context context) {
        super(context);
    }

    public TCHybridWebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHybridWebViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean setupWebView(ViewGroup rootView) {
         super.setupWebView(rootView);



        return true;
    }
}
