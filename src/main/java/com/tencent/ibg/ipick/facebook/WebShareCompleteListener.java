/*
 * Maps the completion of a Facebook web dialog share onto the FacebookShareActivity. A returned
 * post_id means success, a missing post_id or a FacebookOperationCanceledException means the user
 * cancelled, and any other error is a failure carrying the exception's text.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.WebDialog.OnCompleteListener;

class WebShareCompleteListener implements OnCompleteListener {

    final FacebookShareActivity shareActivity;

    WebShareCompleteListener(FacebookShareActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // The bundle is read only on the no-error path; the two error branches never touch values.
        if (error == null) {
            final String postId = values.getString("post_id");
            if (postId != null) {
                shareActivity.onShareSuccess(postId);
            } else {
                shareActivity.onShareUserCancel();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            shareActivity.onShareUserCancel();
        } else {
            shareActivity.onShareFailed(error.toString());
        }
    }
}
