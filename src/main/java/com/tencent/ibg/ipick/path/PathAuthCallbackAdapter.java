package com.tencent.ibg.ipick.path;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Bridges the web page result to the share API. A received code continues with the stored picture
 * URL and share text. A cancel reports onFailed to the caller.
 */
class PathAuthCallbackAdapter implements PathAuthListener {
    final PathAuthManager manager;
    final String picUrl;
    final String shareText;
    final PathLogicCallback listener;


    PathAuthCallbackAdapter(PathAuthManager manager, String picUrl, String shareText, PathLogicCallback listener) {
        this.manager = manager;
        this.picUrl = picUrl;
        this.shareText = shareText;
        this.listener = listener;
    }

    @Override
    public void onCodeReceived(String code) {
        LogicManagerProvider.getShareLogicManager().sharePhoto(code, picUrl, shareText, listener);
    }

    @Override
    public void onAuthCancelled() {
        listener.onFailed();
    }
}
