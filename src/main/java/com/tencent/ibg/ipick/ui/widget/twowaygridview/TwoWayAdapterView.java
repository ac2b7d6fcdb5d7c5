package com.tencent.ibg.ipick.ui.widget.twowaygridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * A scrolling view whose cells come from an adapter: it asks for them again whenever the adapter's
 * data changes, and reports cell clicks to its PhotoItemClickListener.
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends HorizontalScrollView {

    protected T adapter;
    private PhotoItemClickListener onItemClickListener;
    private final DataSetObserver dataSetObserver = new AdapterDataObserver(this);

    public TwoWayAdapterView(Context context) {
        super(context);
    }

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        layoutCells();
    }

    public void setOnItemClickListener(PhotoItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Rebuilds the cells from the adapter. */
    protected abstract void layoutCells();

    boolean performItemClick(View view, int position) {
        if (onItemClickListener == null || adapter == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
        return true;
    }
}
