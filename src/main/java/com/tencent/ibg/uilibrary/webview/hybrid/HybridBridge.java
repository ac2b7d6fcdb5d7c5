package com.tencent.ibg.uilibrary.webview.hybrid;

/**
 * Hybrid Webview Layer interface
 */
public interface HybridBridge {
}
