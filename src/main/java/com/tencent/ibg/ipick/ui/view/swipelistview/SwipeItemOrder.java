/*
 * Pairs a list position with its row view so such pairs can be sorted; compareTo hands off to
 * positionDelta, so higher positions sort first.
 */
package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.view.View;

class SwipeItemOrder
implements Comparable {
    final SwipeListController owner;
    public int position;
    public View view;

    @Override
    public int compareTo(Object object) {
        return this.positionDelta(((SwipeItemOrder)object));
    }

    public SwipeItemOrder(SwipeListController swipeListController, int position, View view) {
        this.owner = swipeListController;
        this.position = position;
        this.view = view;
    }

    // Orders items by descending position.
    public int positionDelta(SwipeItemOrder swipeItemOrder) {
        // For positions 2 and 5, item 2 compared with item 5 yields 3, so item 5 comes first.
        return swipeItemOrder.position - this.position;
    }
}
