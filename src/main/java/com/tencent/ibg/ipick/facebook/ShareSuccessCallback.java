/*
 * Forwards Facebook share outcomes to the FacebookShareActivity given at construction, in the same
 * way as ShareResultCallback, except that any success is reported without a post id.
 */
package com.tencent.ibg.ipick.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer.Result;

class ShareSuccessCallback implements FacebookCallback<Result> {

    final FacebookShareActivity shareActivity;

    ShareSuccessCallback(FacebookShareActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onSuccess(Result result) {
        handleResult(result);
    }

    /**
     * Ignores the result entirely, even a null one, and always passes an empty string as the post
     * id.
     */
    public void handleResult(Result result) {
        //没做post_id的回调
        shareActivity.onShareSuccess("");
    }

    @Override
    public void onCancel() {
        shareActivity.onShareUserCancel();
    }

    @Override
    public void onError(FacebookException error) {
        shareActivity.onShareFailed(error.toString());
    }
}
