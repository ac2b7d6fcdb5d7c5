/*
 * Forwards the outcome of a Facebook share to the FacebookShareActivity given at construction:
 * onSuccess goes through handleResult, onCancel goes to onShareUserCancel, and onError goes to
 * onShareFailed with the exception's text.
 */
package com.tencent.ibg.ipick.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer.Result;
import com.tencent.ibg.common.StringUtil;

class ShareResultCallback implements FacebookCallback<Result> {

    final FacebookShareActivity shareActivity;

    ShareResultCallback(FacebookShareActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onSuccess(Result result) {
        handleResult(result);
    }

    public void handleResult(Result result) {
        // A null result or a post id that StringUtil.isEmpty rejects counts as a user cancel, so
        // onShareSuccess only receives an id that passed that check.
        if (result == null || StringUtil.isEmpty(result.getPostId())) {
            shareActivity.onShareUserCancel();
        } else {
            shareActivity.onShareSuccess(result.getPostId());
        }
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
