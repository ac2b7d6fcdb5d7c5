package com.tencent.ibg.ipick.ui.view.swipelistview;

/**
 * A SwipeScrollListener that ignores every event; subclasses override the ones they need.
 */
public abstract class SwipeListListener implements SwipeScrollListener {

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onSwipeStart() {
    }

    @Override
    public void onSwipeEnd() {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onCheckStateChanged(int start, int end, boolean checked) {
    }
}
