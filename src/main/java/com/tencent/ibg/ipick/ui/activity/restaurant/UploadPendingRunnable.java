/*
 * Starts an upload for each path in the pending list, with the activity receiving the upload
 * callbacks, then removes any further pending posts of this runnable from the given handler.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.os.Handler;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

import java.util.ArrayList;

class UploadPendingRunnable
        implements Runnable {
    final PostFeedsLogicActivity activity;
    final ArrayList pendingList;
    final Handler handler;

    UploadPendingRunnable(PostFeedsLogicActivity activity, ArrayList pendingList, Handler handler) {
        this.activity = activity;
        this.pendingList = pendingList;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The raw list is cast to a list of strings, so a non-String element throws
        // ClassCastException here.
        for (String uploadingPath : (ArrayList<String>) pendingList) {
            LogicManagerProvider.getUploadLogicManager().uploadPhoto(uploadingPath, activity);
        }
        handler.removeCallbacks(this);
    }
}
