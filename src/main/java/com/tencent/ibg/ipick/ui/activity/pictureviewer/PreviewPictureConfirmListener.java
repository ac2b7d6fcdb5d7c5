/*
 * Runs when the delete confirmation is accepted. It moves the current URL into deletedPicUrls and
 * removes it from picUrls. If no pictures remain, it returns the result; otherwise it steps back
 * one page and refreshes the pager and title.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.DialogInterface;

class PreviewPictureConfirmListener implements DialogInterface.OnClickListener {

    final PreviewPictureActivity activity;

    PreviewPictureConfirmListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Records the URL before removing it, since removal shifts the remaining entries down into
        // currentIndex.
        activity.deletedPicUrls.add(activity.picUrls.get(activity.currentIndex));
        activity.picUrls.remove(activity.currentIndex);

        if (activity.picUrls.size() == 0) {
            activity.returnResult();
        } else {
            // Deleting index 2 of three pictures leaves two and shows index 1 as "2/2". Deleting
            // index 0 gives -1, which is clamped to 0 and shown as "1/2".
            activity.currentIndex--;
            if (activity.currentIndex < 0) {
                activity.currentIndex = 0;
            }
            activity.adapter.notifyDataSetChanged();
            activity.pager.setCurrentItem(activity.currentIndex);
            activity.navigationBar.setTitle(String.format("%d/%d", activity.currentIndex + 1, activity.picUrls.size()));
        }
    }
}
