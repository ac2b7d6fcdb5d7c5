/*
 * Vertical scroll view laid out as three padded columns. The constructors run initColumns, which
 * sets the column count and allocates zero-filled per-column int arrays, then createColumns builds
 * the view tree. The scroll view holds one horizontal container, and each column is a vertical
 * LinearLayout added to both that container and columnViews, so index i in columnViews matches
 * slot i in every array. Touch and scroll events pass on to ScrollView.
 */
package com.tencent.ibg.uilibrary.waterfallview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.ibg.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class WaterFallView extends ScrollView {

    protected static int DEFAULT_COLUMNS = 3;
    protected static int DEFAULT_PADDING = 2;

    protected int columnCount;
    protected int columnWidth;
    protected int[] columnHeights;
    protected int[] columnOffsets;
    protected int[] columnItemCounts;
    protected int[] columnIndexes;

    protected List<LinearLayout> columnViews = new ArrayList<LinearLayout>();

    protected LinearLayout container;

    public WaterFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initColumns();
    }

    public WaterFallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initColumns();
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own field
     * initializers; the arrays are sized before createColumns so both use the same columnCount.
     */
    protected void initColumns() {
        Logger.verbose("WaterFallView", "init");

        this.columnCount = DEFAULT_COLUMNS;
        this.columnWidth = this.getWidth() / columnCount;
        this.columnHeights = new int[columnCount];
        this.columnOffsets = new int[columnCount];
        this.columnItemCounts = new int[columnCount];
        this.columnIndexes = new int[columnCount];

        this.createColumns();
    }

    protected void createColumns() {
        this.container = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.addView(container, lp);

        for (int i = 0; i < this.columnCount; i++) {
            LinearLayout col = new LinearLayout(this.getContext());
            // Each column gets weight 1, so the container's spare width is split evenly among
            // them.
            lp = new LinearLayout.LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT, 1f);
            col.setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
            col.setOrientation(LinearLayout.VERTICAL);

            this.container.addView(col, lp);

            this.columnViews.add(col);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

    }

}
