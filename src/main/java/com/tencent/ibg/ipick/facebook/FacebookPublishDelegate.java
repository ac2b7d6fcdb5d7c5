package com.tencent.ibg.ipick.facebook;

/**
 * Receives the one publish-permission outcome delivered by PublishManagerHandler before it clears
 * the delegate.
 */
public interface FacebookPublishDelegate {
    void onFBRequestPublishSuccess();
    void onFBRequestPublishCancel();
    void onFBRequestPublishError();
}
