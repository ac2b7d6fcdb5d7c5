// Stand-in for the WeChat SDK's WXMediaMessage (old com.tencent.mm.sdk API, not served by any
// registry): the message shared to WeChat, wrapping one media object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    /** What a message carries (here only web pages). */
    public interface IMediaObject {
    }

    public String title;

    public String description;

    /** The thumbnail as JPEG bytes. */
    public byte[] thumbData;

    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
