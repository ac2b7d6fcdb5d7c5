package com.tencent.ibg.ipick.ui.widget.twowaygridview;

import android.view.View;

/**
 * Told when a cell of a TwoWayAdapterView is clicked.
 */
public interface PhotoItemClickListener {
    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
}
