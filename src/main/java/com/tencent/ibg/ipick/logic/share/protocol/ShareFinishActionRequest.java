/*
 * Reports a completed share, sending the network number as "channel" and the share page as
 * "param".
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ShareFinishActionRequest extends AppRequest {
    public ShareFinishActionRequest(int channelNum, String sharePage) {
        super();

        addIntValue("channel",channelNum);
        addStringValue("param",sharePage);
    }
}
