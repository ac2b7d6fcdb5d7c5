/*
 * Starts a Facebook share by launching FacebookShareActivity with the link fields and a share type
 * in intent extras, and keeps the caller's delegate for the result. The activity sends its outcome
 * to mHandler when it is destroyed, and that handler reads the delegate back through getmDelegate.
 * One shared instance is obtained through shareManager.
 */
package com.tencent.ibg.ipick.facebook;

import android.content.Context;
import android.content.Intent;

public class FacebookShareManager {

    protected ShareResultHandler mHandler;
    /**
     * Held strongly and replaced by each share call, so only the latest caller receives a result.
     */
    protected FacebookShareResultDelegate mDelegate;
    /**
     * Created lazily on first use and never replaced.
     */
    private static FacebookShareManager gShareManager;
    public final static int MSG_SHARE_SUCCESS = 200;
    public final static int MSG_SHARE_USER_CANCEL = 201;
    public final static int MSG_SHARE_FAILED = 202;
    public final static int MSG_MESSENGER_NOT_FOUND = 203;
    public final static int REQUEST_CODE_AUTH = 100;
    
    public static FacebookShareManager shareManager() {
        if (gShareManager == null) {
            gShareManager = new FacebookShareManager();
        }
        return gShareManager;
    }
    
    public FacebookShareManager()
    {
        mHandler = new ShareResultHandler(this);
    }

    /**
     * The picture URL may be null or empty; the activity then leaves out the image.
     */
    public void shareWebPageToWall(String shareUrl, String shareTitle, String shareDescription, String sharePicUrl, Context context, FacebookShareResultDelegate delegate)
    {
        // The delegate is stored before launching so it is already set when the activity reports.
        mDelegate = delegate;
        Intent intent = new Intent(context, FacebookShareActivity.class);
        intent.putExtra("KEY_SHARE_URL", shareUrl);
        intent.putExtra("KEY_SHARE_TITLE", shareTitle);
        intent.putExtra("KEY_SHARE_DESC", shareDescription);
        intent.putExtra("KEY_SHARE_PIC_URL", sharePicUrl);
        intent.putExtra("KEY_SHARE_FB_TYPE", FacebookShareActivity.SHARE_TYPE_WALL);
        context.startActivity(intent);
    }

    /**
     * Same as shareWebPageToWall except for the share type extra, which makes the activity use the
     * Messenger dialog.
     */
    public void shareWebPageToMessenger(String shareUrl, String shareTitle, String shareDescription, String sharePicUrl, Context context, FacebookShareResultDelegate delegate)
    {
        mDelegate = delegate;
        Intent intent = new Intent(context, FacebookShareActivity.class);
        intent.putExtra("KEY_SHARE_URL", shareUrl);
        intent.putExtra("KEY_SHARE_TITLE", shareTitle);
        intent.putExtra("KEY_SHARE_DESC", shareDescription);
        intent.putExtra("KEY_SHARE_PIC_URL", sharePicUrl);
        intent.putExtra("KEY_SHARE_FB_TYPE", FacebookShareActivity.SHARE_TYPE_MESSAGE);
        context.startActivity(intent);
    }


    ShareResultHandler getmHandler() {
        return mHandler;
    }

    FacebookShareResultDelegate getmDelegate() {
        return mDelegate;
    }

    void setmDelegate(FacebookShareResultDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }
}
