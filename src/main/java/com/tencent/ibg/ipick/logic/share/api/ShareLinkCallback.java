/*
 * Listener that receives the resolved share link with its title, content and icon URL, or an error
 * message when the link request fails.
 */
package com.tencent.ibg.ipick.logic.share.api;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface ShareLinkCallback extends BaseRequestListener {
    void onShareLinkReady(String shareLink, String title, String content, String iconUrl);

    void onShareLinkFailed(String errorMsg);
}
