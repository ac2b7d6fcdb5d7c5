/*
 * Holds the swipe state of a SwipeListView, which passes its intercept and touch events here and
 * uses this object as its scroll listener. A press records the row and its front view. A mostly
 * sideways move past the touch slop starts a swipe, the front view follows the finger, and the
 * release either opens the row or sends it back. The opened row's view, position and side are
 * kept, so that a tap, a scroll, a long press or a swipe on another row closes it first.
 */
package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.R;

/**
 * The touch handling of a SwipeListView: follows a sideways drag of a row's front view, then opens
 * the row (front view moved aside) when dragged past half its width, or closes it. One row is open
 * at a time; scrolling the list closes it.
 */
class SwipeListController implements AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    private final SwipeListView listView;
    /**
     * Read on every gesture through allowsLeft and allowsRight, so a change takes effect on the
     * next move.
     */
    private int swipeMode = SwipeListView.SWIPE_MODE_LEFT;
    private float offsetLeft = 0;
    private float offsetRight = 0;
    private long animationTime = 0;
    private boolean openOnLongPress = false;
    private SwipeScrollListener listener;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Distance a finger may travel before checkSwipeStart counts it as a drag, read once from the
     * list's context.
     */
    private final int touchSlop;

    /**
     * Written on each ACTION_DOWN and used for the whole gesture; downFrontView is null when the
     * press hits no row or a row without a front view.
     */
    private float downX;
    private float downY;
    private int downPosition = AdapterView.INVALID_POSITION;
    private View downFrontView;
    private boolean swiping = false;

    /**
     * At most one row is open: open sets these three together and closeOpenedItems clears them,
     * and openedFrontView alone decides whether a row is open.
     */
    private int openedPosition = AdapterView.INVALID_POSITION;
    private View openedFrontView;
    private boolean openedToRight;

    SwipeListController(SwipeListView listView) {
        this.listView = listView;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    void setOffsetRight(float offsetRight) {
        this.offsetRight = offsetRight;
    }

    void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    void setOpenOnLongPress(boolean openOnLongPress) {
        this.openOnLongPress = openOnLongPress;
        listView.setOnItemLongClickListener(openOnLongPress ? this : null);
    }

    void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    void setListener(SwipeScrollListener listener) {
        this.listener = listener;
    }

    boolean hasOpenedItem() {
        return openedFrontView != null;
    }

    void notifyItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    void closeOpenedItems() {
        if (openedFrontView == null) {
            return;
        }
        // State is copied and cleared before the move and the callback, so a listener calling
        // hasOpenedItem sees no opened row. fromRight inverts the opening side, so a row opened to
        // the left reports onClosed(position, true).
        View front = openedFrontView;
        int position = openedPosition;
        boolean fromRight = !openedToRight;
        openedFrontView = null;
        openedPosition = AdapterView.INVALID_POSITION;
        moveTo(front, 0);
        if (listener != null) {
            listener.onClosed(position, fromRight);
        }
    }

    private void open(int position, View front, boolean toRight) {
        // A different opened row is closed first; reopening the same front view just moves it
        // again and repeats onOpened.
        if (openedFrontView != null && openedFrontView != front) {
            closeOpenedItems();
        }
        float width = front.getWidth();
        // With width 600 and offsetLeft 150, a left opening gives -450, leaving 150 pixels in
        // view.
        moveTo(front, toRight ? width - offsetRight : -(width - offsetLeft));
        openedFrontView = front;
        openedPosition = position;
        openedToRight = toRight;
        if (listener != null) {
            listener.onOpened(position, toRight);
        }
    }

    private void moveTo(View front, float x) {
        // Stops an earlier animation from finishing afterwards and overwriting this position.
        front.animate().cancel();
        if (animationTime > 0) {
            front.animate().translationX(x).setDuration(animationTime).start();
        } else {
            front.setTranslationX(x);
        }
    }

    private boolean allowsLeft() {
        return swipeMode == SwipeListView.SWIPE_MODE_LEFT || swipeMode == SwipeListView.SWIPE_MODE_BOTH;
    }

    private boolean allowsRight() {
        return swipeMode == SwipeListView.SWIPE_MODE_RIGHT || swipeMode == SwipeListView.SWIPE_MODE_BOTH;
    }

    /** The view that moves in a row: the one with id swipelist_frontview, else the topmost child. */
    private static View findFrontView(View row) {
        View front = row.findViewById(R.id.swipelist_frontview);
        // Without the id, a ViewGroup with two or more children moves its last child; otherwise
        // null comes back and the row cannot swipe.
        if (front == null && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            front = group.getChildAt(group.getChildCount() - 1);
        }
        return front;
    }

    private View frontViewAt(int position) {
        // List positions become child indexes by subtracting the first visible position; a row off
        // screen gives null.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return row != null ? findFrontView(row) : null;
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = ev.getX();
                downY = ev.getY();
                downPosition = listView.pointToPosition((int) downX, (int) downY);
                downFrontView = downPosition != AdapterView.INVALID_POSITION ? frontViewAt(downPosition) : null;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkSwipeStart(ev);
            default:
                return swiping;
        }
    }

    private boolean checkSwipeStart(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        if (swipeMode == SwipeListView.SWIPE_MODE_NONE || downFrontView == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // With slop 16, dx 20 and dy 10 start a swipe, while dx 20 and dy 25 are left to vertical
        // scrolling.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        boolean isOpened = downFrontView == openedFrontView;
        // A closed row moves only in an allowed direction; an opened one may always go back.
        if (!isOpened && !((dx < 0 && allowsLeft()) || (dx > 0 && allowsRight()))) {
            return false;
        }
        swiping = true;
        listView.requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
            listener.onSwipeStart();
        }
        return true;
    }

    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The list gets the down here when no child consumed it, so the press is recorded
                // the same way.
                onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!checkSwipeStart(ev)) {
                    return false;
                }
                // An opened row moves from its opened offset rather than from 0, so dragging it
                // does not make it jump.
                float start = downFrontView == openedFrontView ? openedTranslation(downFrontView) : 0;
                float x = start + ev.getX() - downX;
                // Closed rows are held to allowed sides: in SWIPE_MODE_RIGHT a drag of -30 stays
                // at 0. Opened rows are not clamped, so they can travel back.
                if (!allowsLeft() && downFrontView != openedFrontView) {
                    x = Math.max(0, x);
                }
                if (!allowsRight() && downFrontView != openedFrontView) {
                    x = Math.min(0, x);
                }
                downFrontView.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Only UP counts as a release, so a CANCEL never opens a row.
                finishSwipe(ev.getActionMasked() == MotionEvent.ACTION_UP);
                if (listener != null) {
                    listener.onSwipeEnd();
                }
                return true;
        }
        return false;
    }

    private float openedTranslation(View front) {
        float width = front.getWidth();
        return openedToRight ? width - offsetRight : -(width - offsetLeft);
    }

    private void finishSwipe(boolean released) {
        View front = downFrontView;
        float x = front.getTranslationX();
        // With width 600, a release at x -320 opens the row to the left if that side is allowed,
        // and at -250 it goes back. An opened row going back closes through closeOpenedItems,
        // firing onClosed, while a closed one just returns to 0.
        boolean farEnough = released && Math.abs(x) > front.getWidth() / 2f;
        if (farEnough && ((x < 0 && allowsLeft()) || (x > 0 && allowsRight()))) {
            open(downPosition, front, x > 0);
        } else if (front == openedFrontView) {
            closeOpenedItems();
        } else {
            moveTo(front, 0);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!openOnLongPress || swipeMode == SwipeListView.SWIPE_MODE_NONE) {
            return false;
        }
        View front = findFrontView(view);
        if (front == null) {
            return false;
        }
        // Opens to the right only when left is not allowed, so SWIPE_MODE_BOTH opens to the left;
        // returning true consumes the long click.
        open(position, front, !allowsLeft());
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Rows are reused while scrolling, so an opened row is closed before it scrolls away.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            closeOpenedItems();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
