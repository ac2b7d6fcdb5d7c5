/*
 * Callback that hands the photo total, current page and more-available flag to the hosting screen.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

public interface PhotoLoadListener {
    public void onPhotosLoaded(int count, int page, boolean isMore);
}
