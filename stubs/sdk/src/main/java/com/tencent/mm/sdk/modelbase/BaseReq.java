// Stand-in for the WeChat SDK's BaseReq (old com.tencent.mm.sdk API, not served by any registry):
// a request the app hands to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Returned unchanged in the reply, so the app can tell replies apart. */
    public String transaction;

    public String openId;

    /** Which kind of request this is; each concrete request answers its own fixed number. */
    public abstract int getType();
}
