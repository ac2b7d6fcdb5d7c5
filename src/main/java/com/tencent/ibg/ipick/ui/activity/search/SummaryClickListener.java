/*
 * Passes a summary action tap to the host activity when it implements SearchSummaryListener; a
 * detached fragment has a null activity, so the tap is dropped.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

class SummaryClickListener implements View.OnClickListener {

    final SearchTipsSummaryFragment fragment;

    SummaryClickListener(SearchTipsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof SearchSummaryListener)
            ((SearchSummaryListener) fragment.getActivity()).onSummaryActionClicked();
    }
}
