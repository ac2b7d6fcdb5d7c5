package com.tencent.ibg.ipick.path;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Bridges the web page result to the share API. A received code continues with the stored origin
 * and destination URLs. A cancel reports onFailed to the caller.
 */
class PathAuthCallbackAdapter implements PathAuthListener {
    final PathAuthManager manager;
    final String origin;
    final String destination;
    final PathLogicCallback listener;


    PathAuthCallbackAdapter(PathAuthManager manager, String origin, String destination, PathLogicCallback listener) {
        this.manager = manager;
        this.origin = origin;
        this.destination = destination;
        this.listener = listener;
    }

    @Override
    public void onCodeReceived(String code) {
        LogicManagerProvider.getShareLogicManager().sharePhoto(code, origin, destination, listener);
    }

    @Override
    public void onAuthCancelled() {
        listener.onFailed();
    }
}
