// Stand-in for the WeChat SDK's SendMessageToWX (old com.tencent.mm.sdk API, not served by any
// registry): a share of one message to a chat or to Moments, and WeChat's reply.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        /** Share into a chat the user picks. */
        public static final int WXSceneSession = 0;

        /** Share to the user's Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;

        public int scene = WXSceneSession;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
