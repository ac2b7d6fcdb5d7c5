// Stand-in for the WeChat SDK's WXWebpageObject (old com.tencent.mm.sdk API, not served by any
// registry): a web page link shared to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
