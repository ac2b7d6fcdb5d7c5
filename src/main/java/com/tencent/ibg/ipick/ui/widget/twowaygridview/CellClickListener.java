package com.tencent.ibg.ipick.ui.widget.twowaygridview;

import android.view.View;

/**
 * Passes a click on one cell to the grid with the cell's position.
 */
class CellClickListener implements View.OnClickListener {
    final TwoWayAdapterView<?> owner;
    final int position;

    CellClickListener(TwoWayAdapterView<?> owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.performItemClick(view, position);
    }
}
