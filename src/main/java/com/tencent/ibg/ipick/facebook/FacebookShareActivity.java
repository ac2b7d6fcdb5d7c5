/*
 * Shares a link either to the Facebook wall or to Messenger, from an activity that
 * FacebookShareManager launches with the link data in intent extras. onCreate reads the extras,
 * then picks the native share dialog, the web dialog or the Messenger dialog. Dialog results come
 * back through mCallbackManager or the web dialog's listener and land in one of the on* methods.
 * Those methods store a result message and finish; onDestroy sends it to FacebookShareManager's
 * handler, so the caller learns the outcome only as the activity is torn down.
 */
package com.tencent.ibg.ipick.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.internal.WebDialog;
import com.facebook.messenger.MessengerUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;

public class FacebookShareActivity extends Activity{

    private static final String TAG = "FacebookShareActivity";
    public static final String SHARE_TYPE_WALL = "share_type_wall";
    public static final String SHARE_TYPE_MESSAGE = "share_type_message";
    protected CallbackManager mCallbackManager;

    protected String mShareUrl;
    protected String mShareTitle;
    protected String mShareDescription;
    protected String mSharePicUrl;
    protected String mShareType;
    protected static final int REQUEST_CODE_SHARE_TO_MESSENGER = 101;
    /**
     * Holds the last outcome: a later on* call overwrites an earlier one, and if none ran, nothing
     * is sent.
     */
    protected Message mResultMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the type check below, which reads mShareType.
        initShareData();
        // The callback manager is created before any dialog registers its callback on it.
        mCallbackManager = CallbackManager.Factory.create();
        // Only the two share types are handled; any other value leaves the activity open with no
        // dialog and no result.
        if(mShareType.equals(SHARE_TYPE_WALL)) {
            shareToWall();
        }
        else if(mShareType.equals(SHARE_TYPE_MESSAGE)) {
            shareToMessage();
        }

    }

    @Override
    protected void onDestroy() {
        if(mResultMsg != null) {
            // Sent from onDestroy, so delivery happens only once the activity is actually being
            // destroyed after finish.
            FacebookShareManager.shareManager().getmHandler().sendMessage(mResultMsg);
        }
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the native share dialog and the Messenger dialog reach their callbacks only
        // through this forwarding.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * These extra keys must match the ones FacebookShareManager writes.
     */
    protected void initShareData() {
        Intent intent = getIntent();
        if(intent!= null) {
            mShareUrl = intent.getStringExtra("KEY_SHARE_URL");
            mShareTitle = intent.getStringExtra("KEY_SHARE_TITLE");
            mShareDescription = intent.getStringExtra("KEY_SHARE_DESC");
            mSharePicUrl = intent.getStringExtra("KEY_SHARE_PIC_URL");
            mShareType = intent.getStringExtra("KEY_SHARE_FB_TYPE");
        }
    }

    protected void shareToWall()
    {

        // Falls back to the web dialog whenever the native share dialog cannot show link content.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            buildNativeShareDialog();
        }
        else {
            buildWebDialog();
        }

    }

    protected void shareToMessage()
    {
        // If Messenger is not installed, no dialog is shown and the outcome is
        // MSG_MESSENGER_NOT_FOUND.
        if(MessengerUtils.hasMessengerInstalled(this)) {
            buildMessengerDialog();
        }
        else {
            onMessengerNotFound();
        }

    }



    protected void buildNativeShareDialog()
    {
        ShareLinkContent linkContent = null;
        // The image URL is set only when one was given; otherwise both branches build the same
        // content. An empty description is replaced by a single space.
        if(!StringUtil.isEmpty(mSharePicUrl)) {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mShareUrl))
                    .setContentTitle(mShareTitle)
                    .setContentDescription(TextUtils.isEmpty(mShareDescription) ? " " : mShareDescription)
                    .setImageUrl(Uri.parse(mSharePicUrl))
                    .build();
        }
        else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mShareUrl))
                    .setContentTitle(mShareTitle)
                    .setContentDescription(TextUtils.isEmpty(mShareDescription) ? " " : mShareDescription)
                    .build();
        }
        ShareDialog shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(mCallbackManager, new ShareResultCallback(this));
        shareDialog.show(linkContent);
    }

    protected void buildMessengerDialog() {
        ShareLinkContent linkContent = null;
        // Unlike the native wall dialog, this passes the description as given, even when it is
        // empty.
        if(!StringUtil.isEmpty(mSharePicUrl)) {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mShareUrl))
                    .setContentTitle(mShareTitle)
                    .setContentDescription(mShareDescription)
                    .setImageUrl(Uri.parse(mSharePicUrl))
                    .build();
        }
        else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mShareUrl))
                    .setContentTitle(mShareTitle)
                    .setContentDescription(mShareDescription)
                    .build();
        }

        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.registerCallback(mCallbackManager, new ShareSuccessCallback(this));
        messageDialog.show(linkContent);

    }

    protected void buildWebDialog()
    {
        Bundle params = new Bundle();
        // The web dialog takes the share fields as plain string parameters; picture is added only
        // when a picture URL is present.
        params.putString("name", mShareTitle);
        params.putString("description", mShareDescription);
        params.putString("link", mShareUrl);
        if(!StringUtil.isEmpty(mSharePicUrl)) {
            params.putString("picture", mSharePicUrl);
        }

        WebDialog webDialog = new WebDialog.Builder(this, "share", params)
                .setOnCompleteListener(new WebShareCompleteListener(this))
                .build();
        webDialog.show();
    }

    /**
     * The post id is carried in Message.obj.
     */
    protected void onShareSuccess(String postId)
    {
        Logger.d(TAG, "share success, post id:" + postId);
        Message message = new Message();
        message.what = FacebookShareManager.MSG_SHARE_SUCCESS;
        message.obj = postId;
        mResultMsg = message;
        this.finish();
    }

    protected void onShareUserCancel()
    {
        Logger.d(TAG, "share cancel");
        Message message = new Message();
        message.what = FacebookShareManager.MSG_SHARE_USER_CANCEL;
        mResultMsg = message;
        this.finish();
    }

    protected void onShareFailed(String error)
    {
        // The error text is only logged; the message sent to the manager carries no error string.
        Logger.d(TAG, "share failed:" + error);
        Message message = new Message();
        message.what = FacebookShareManager.MSG_SHARE_FAILED;
        mResultMsg = message;
        this.finish();
    }

    /**
     * Reached from shareToMessage when Messenger is absent; it finishes at once without showing
     * any dialog.
     */
    protected void onMessengerNotFound()
    {
        Message message = new Message();
        message.what = FacebookShareManager.MSG_MESSENGER_NOT_FOUND;
        mResultMsg = message;
        this.finish();
    }
}
