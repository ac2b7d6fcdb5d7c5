/*
 * Keeps a single selection in the report category list. The tapped row is marked selected and
 * stored as the activity's selectedCategory, and every other row is cleared. Input and send state
 * are then recomputed and the list is redrawn.
 */
package com.tencent.ibg.ipick.ui.activity.report;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ReportActivity activity;

    CategoryItemClickListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // While categories have not loaded, categoryList is null and a tap does nothing, not even
        // a redraw.
        if (this.activity.categoryList != null) {
            ReportCategoryInfo info = this.activity.categoryList.get(i);
            if (info != null) {
                info.setmSelected(true);
                this.activity.selectedCategory = info;
                // Input visibility follows the tapped category's input flag. Send state is checked
                // only after every other row has been deselected.
                this.activity.updateInputState(info);
                for (int j2 = 0; j2 < this.activity.categoryList.size(); j2++) {
                    if (j2 != i) {
                        ReportCategoryInfo info2 = this.activity.categoryList.get(j2);
                        if (info2 != null) {
                            info2.setmSelected(false);
                        }
                    }
                }
                this.activity.updateSendState(info);
            }
            // notifyDataSetChanged makes getView re-read each row's selected flag.
            this.activity.categoryAdapter.notifyDataSetChanged();
        }
    }
}
