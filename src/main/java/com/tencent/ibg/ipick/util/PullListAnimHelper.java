package com.tencent.ibg.ipick.util;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;

/**
 * Makes bars over a pull list follow its scrolling: scrolling the content up slides the header up
 * to -offset (hidden) and the footer down to +offset; scrolling back down slides them back to 0.
 * While the list is at its top both show, and a header keeps the list's first row below it.
 * Either bar may be null.
 */
public class PullListAnimHelper {

    public static void attachListAnimation(Activity activity, PullToRefreshListView listView,
            final View header, final View footer, final int offset) {
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        if (header != null) {
            listView.getRefreshableView().setPadding(0, offset, 0, 0);
            listView.getRefreshableView().setClipToPadding(false);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // scroll position seen on the previous call, in pixels from the list's top padding
            private int lastScrollY = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                if (first == null) {
                    return;
                }
                // rows are taken to be as tall as the first visible one
                int scrollY = firstVisibleItem * first.getHeight() - (first.getTop() - view.getPaddingTop());
                if (firstVisibleItem == 0 && first.getTop() >= view.getPaddingTop()) {
                    lastScrollY = scrollY;
                    show(header);
                    show(footer);
                    return;
                }
                if (lastScrollY < 0) {
                    lastScrollY = scrollY;
                    return;
                }
                int dy = scrollY - lastScrollY;
                if (Math.abs(dy) < touchSlop) {
                    return;
                }
                lastScrollY = scrollY;
                if (header != null) {
                    float y = ViewCompat.getTranslationY(header) - dy;
                    ViewCompat.setTranslationY(header, Math.max(-offset, Math.min(0, y)));
                }
                if (footer != null) {
                    float y = ViewCompat.getTranslationY(footer) + dy;
                    ViewCompat.setTranslationY(footer, Math.max(0, Math.min(offset, y)));
                }
            }
        });
    }

    private static void show(View bar) {
        if (bar != null) {
            ViewCompat.setTranslationY(bar, 0);
        }
    }
}
