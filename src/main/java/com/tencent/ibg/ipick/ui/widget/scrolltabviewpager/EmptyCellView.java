package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * A view class that renders nothing. It can be used in
 * the place of a list row to provide a cell area without
 * any view.
 */
public class EmptyCellView extends View implements DataViewBinder {

    public EmptyCellView(Context context) {
        super(context);
    }

    public EmptyCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Binding does nothing, so any item leaves this view blank. HeaderCellAdapter passes null
     * instead of a recycled instance.
     */
    @Override
    public void bind(DataViewItem data) {
    }
}
