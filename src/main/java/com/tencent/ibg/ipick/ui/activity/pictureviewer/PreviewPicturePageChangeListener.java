/*
 * Keeps PreviewPictureActivity's currentIndex and "current/total" title in step with the pager.
 * Scroll progress and state changes are ignored.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.support.v4.view.ViewPager;

class PreviewPicturePageChangeListener implements ViewPager.OnPageChangeListener {

    final PreviewPictureActivity activity;

    PreviewPicturePageChangeListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // The title is one-based. Selecting position 0 of 4 pictures shows "1/4".
        activity.navigationBar.setTitle(String.format("%d/%d", activity.currentIndex + 1, activity.picUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
