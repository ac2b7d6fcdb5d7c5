/*
 * Request that shares a photo URL with accompanying text, optionally tagged with an open code.
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import android.text.TextUtils;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class PathSharePhotoRequest extends AppRequest {
    public PathSharePhotoRequest(String sharePicUrl, String shareText, String openCode) {
        super();

        addStringValue("share_pic", sharePicUrl);
        addStringValue("share_text", shareText);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the opencode key out.
        if (!TextUtils.isEmpty(openCode)) {
            addStringValue("opencode", openCode);
        }
    }
}
