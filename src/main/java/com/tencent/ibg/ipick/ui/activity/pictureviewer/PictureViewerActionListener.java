/*
 * Notified by PicturePagerAdapterClickListener whenever a pager page is clicked.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

public interface PictureViewerActionListener {
    void onActionRequested();
}
