/*
 * A LinearLayoutManager that sizes its RecyclerView to its content by measuring every item during
 * onMeasure. Each item view is fetched from the recycler, measured with the parent's specs and
 * handed back, and the largest width and height found become the measured size.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.Recycler;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {

        // Both values stay 0 when there are no items, so an empty list measures as zero by zero.
        int width = 0;
        int height = 0;
        // The state's count: on the first measure RecyclerView has not yet taken in the adapter's items.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);

            if (view == null) {
                continue;
            }
            measureChild(view, widthSpec, heightSpec);
            // Width comes from the spec's size, not from the child, so any item makes the width
            // equal to the offered width; for example, a spec size of 1080 gives 1080 whatever the
            // items measure.
            width = Math.max(width, View.MeasureSpec.getSize(widthSpec));
            // Height is the tallest single item, not the sum; for example, items 120 and 150 tall
            // give 150, which fits one horizontal row.
            height = Math.max(height, view.getMeasuredHeight());

            // Handing the view back lets the real layout pass reuse it instead of creating it
            // again.
            recycler.recycleView(view);

        }

        setMeasuredDimension(width, height);

    }
}
