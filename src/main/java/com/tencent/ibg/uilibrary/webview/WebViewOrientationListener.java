/*
 * Sensor listener that sorts the device angle into one of three buckets and, when the bucket
 * changes while targetWebView is fullscreen with a custom view showing, sets the activity's
 * requested orientation to match. The activity is reached by casting the webView's context, so the
 * view must live in an Activity.
 */
package com.tencent.ibg.uilibrary.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

@SuppressLint("NewApi")
public class WebViewOrientationListener extends OrientationEventListener {

    public final int PORTRAIT = 0;
    public final int LANDSCAPE = 1;
    public final int REVERSE_LANDSCAPE = 2;

    public int currentOrientation = PORTRAIT;

    final TCWebViewBase webView;
    public TCWebViewBase targetWebView = null;

    public WebViewOrientationListener(TCWebViewBase webView, Context context) {
        super(context);
        this.webView = webView;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int newOrientation = currentOrientation;

        // Unknown readings and angles from 135 up to 225 keep the previous bucket.
        if (orientation == ORIENTATION_UNKNOWN) {

        } else if ((orientation >= 0 && orientation < 45) || (orientation >= 315 && orientation < 360)) {
            newOrientation = PORTRAIT;
        } else if (orientation >= 45 && orientation < 135) {
            newOrientation = LANDSCAPE;
        } else if (orientation >= 225 && orientation < 315) {
            newOrientation = REVERSE_LANDSCAPE;
        }

        if (newOrientation != currentOrientation) {
            if (targetWebView.isCustomViewShowing() && targetWebView.isFullscreen) {
                // A reading of 90 falls in 45 to 135, so LANDSCAPE, which requests reverse
                // landscape; 270 gives REVERSE_LANDSCAPE, which requests plain landscape.
                switch (newOrientation) {
                    case PORTRAIT:
                        ((Activity) webView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;

                    case LANDSCAPE:
                        ((Activity) webView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;

                    case REVERSE_LANDSCAPE:
                        ((Activity) webView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
            }
        }

        // Updated even when nothing was requested, so a rotation made outside fullscreen does not
        // fire later.
        currentOrientation = newOrientation;
    }
}
