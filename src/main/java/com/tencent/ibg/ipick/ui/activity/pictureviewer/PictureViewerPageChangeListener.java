/*
 * Keeps PictureViewerActivity in step with the selected pager page. It moves the thumbnail strip
 * and highlight, updates currentIndex and the page info, and resets zoom on the other pages. All
 * three pager callbacks are also forwarded to the activity's optional page change listener, when
 * one is set.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.ibg.ipick.ui.widget.DragDismissLayout;

class PictureViewerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PictureViewerActivity activity;

    PictureViewerPageChangeListener(PictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions beyond the thumbnail count skip the scroll and highlight change, but the item
        // notifications and the page updates below still run.
        if(position < activity.thumbnailAdapter.getItemCount()){
            activity.thumbnailList.smoothScrollToPosition(position);


            activity.thumbnailAdapter.setCurrentPosition(position);


        }
        // thumbnailAdapter.notifyItemChanged gets the old index before currentIndex changes and the
        // new one after. Swapping these steps would pass the new index twice.
        activity.thumbnailAdapter.notifyItemChanged(activity.currentIndex);

        activity.currentIndex = position;

        activity.thumbnailAdapter.notifyItemChanged(position);

        // Runs after currentIndex is updated, so onPostInit and updatePageInfo see the new page.
        activity.onPostInit();
        activity.updatePageInfo(position);
        // The activity's own listener is optional; with none set, the event stops here.
        if (activity.getPageChangeListener() != null) {
            activity.getPageChangeListener().onPageSelected(position);
        }
        // Reset pages that are not at their original scale
        for(int i = 0 ; i < activity.viewPager.getChildCount() ; i++){
            View dragDismissLayout = activity.viewPager.getChildAt(i);
            // Children that are not DragDismissLayout are skipped. Only pages the pager currently
            // holds as children are checked, and a page already at scale 1 is left untouched.
            if(dragDismissLayout != null && dragDismissLayout
                    instanceof DragDismissLayout && ((DragDismissLayout)dragDismissLayout).getPhotoAttacher().getScale() != 1){
                ((DragDismissLayout)dragDismissLayout).getPhotoAttacher().resetScale();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress is not used here; it is only forwarded.
        if (activity.getPageChangeListener() != null) {
            activity.getPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (activity.getPageChangeListener() != null) {
            activity.getPageChangeListener().onPageScrollStateChanged(state);
        }
    }
}
