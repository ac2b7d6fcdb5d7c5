/*
 * Handles a tap in the folder popup list. Tapping the row that is already selected only closes the
 * popup. Any other row is highlighted at once, and the actual folder switch is posted to run 100
 * ms later.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final MultiChosenFragment fragment;

    FolderItemClickListener(MultiChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, View view, final int position, long l) {
        if (position == fragment.folderAdapter.getSelectedPosition()) {
            fragment.folderPopup.dismiss();
        } else {
            fragment.folderAdapter.setSelectedPosition(position);
            fragment.folderAdapter.notifyDataSetChanged();

            Handler handler = new Handler();
            // Because the switch is delayed, the newly highlighted row is redrawn before
            // FolderSwitchTask dismisses the popup.
            handler.postDelayed(new FolderSwitchTask(this, position, adapterView), 100L);
        }
    }

}
