/*
 * Builds the request that turns publish permission on or off. It sends the current Facebook token
 * and the flag as 1 or 0.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FacebookPermissionUpdateRequest extends AppRequest {
    protected boolean mIsPublishOpen = false;

    public FacebookPermissionUpdateRequest(boolean isPublishOpen) {
        this.mIsPublishOpen = isPublishOpen;

        // The token is read once, when the request is built, and never refreshed afterwards.
        String accessToken = FacebookAuthManager.shareManager().getToken();
        addStringValue("access_token", accessToken);

        addIntValue("ispublishactions", isPublishOpen ? 1 : 0);
    }

    public boolean ismIsPublishOpen() {
        return mIsPublishOpen;
    }
}
