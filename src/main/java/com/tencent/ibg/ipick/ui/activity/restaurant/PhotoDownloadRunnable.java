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
        // Uploads only paths that are not yet in photoCache and are still listed in
        // uploadingPaths. Each pass rechecks, so cached paths are skipped.
        for (int i = 0; i < activity.photoPaths.size(); i++) {
            String path = activity.photoPaths.get(i);
            if (!activity.photoCache.containsKey(path) && activity.uploadingPaths.contains(path)) {
                LogicManagerProvider.getUploadLogicManager().uploadPhoto(path, activity);
            }
        }
    }
}
