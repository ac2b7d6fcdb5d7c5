/*
 * Contract for share operations: fetching a share link for a network and page, sharing a photo,
 * and reporting a finished share, each reporting back through the given callback.
 */
package com.tencent.ibg.ipick.logic.share.api;

import com.tencent.ibg.ipick.path.PathLogicCallback;

public interface ShareManager {

    void getShareLink(int shareNetworkId, String sharePage, String shareParam, ShareLinkCallback listener);

    void sharePhoto(String openCode, String sharePicUrl, String shareText, PathLogicCallback callback);

    void finishShare(int shareNetworkId, String sharePage, ShareFinishCallback listener);
}
