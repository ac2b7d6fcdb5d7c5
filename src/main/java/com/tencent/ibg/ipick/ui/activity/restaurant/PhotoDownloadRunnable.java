package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class PhotoDownloadRunnable
        implements Runnable {
    final PostFeedsLogicActivity activity;

    PhotoDownloadRunnable(PostFeedsLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uploads only paths that are not yet in uploadedUrls and are listed in failedPaths.
        // Each pass rechecks, so uploaded paths are skipped.
        for (int i = 0; i < activity.picUrls.size(); i++) {
            String path = activity.picUrls.get(i);
            if (!activity.uploadedUrls.containsKey(path) && activity.failedPaths.contains(path)) {
                LogicManagerProvider.getUploadLogicManager().uploadPhoto(path, activity);
            }
        }
    }
}
