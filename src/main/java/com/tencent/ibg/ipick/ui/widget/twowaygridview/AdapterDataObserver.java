/*
 * setAdapter registers this observer on the owner's adapter. A change and an invalidation are
 * handled the same way: layoutCells rebuilds every cell from the adapter's current data.
 */
package com.tencent.ibg.ipick.ui.widget.twowaygridview;

import android.database.DataSetObserver;

/**
 * Rebuilds the view's cells when its adapter's data changes.
 */
class AdapterDataObserver extends DataSetObserver {
    final TwoWayAdapterView<?> owner;

    AdapterDataObserver(TwoWayAdapterView<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.layoutCells();
    }

    @Override
    public void onInvalidated() {
        owner.layoutCells();
    }
}
