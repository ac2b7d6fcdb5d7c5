/*
 * Told by FullscreenChromeClient when a custom view enters or leaves fullscreen.
 */
package com.tencent.ibg.uilibrary.webview;

public interface FullscreenListener {
    public void onFullscreenEnter();

    public void onFullscreenExit();
}
