package com.tencent.ibg.ipick.ui.view.swipelistview;

/**
 * Told about taps and swipes on the rows of a SwipeListView. Positions are list positions, header
 * rows included.
 */
public interface SwipeScrollListener {

    public void onItemClick(int position);

    public void onSwipeStart();

    public void onSwipeEnd();

    public void onClosed(int position, boolean fromRight);

    public void onOpened(int position, boolean toRight);

    public void onCheckStateChanged(int start, int end, boolean checked);
}
