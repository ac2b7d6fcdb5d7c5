/*
 * Runs the JSON action of the bound search-result button when its row is tapped, using the row
 * view's context.
 */
package com.tencent.ibg.ipick.ui.view.search;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SearchResultButtonClickListener implements View.OnClickListener {
    final SearchResultButtonView view;

    SearchResultButtonClickListener(SearchResultButtonView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The button is read from the view at click time, not captured when the listener is built.
        ActionProcessor.executeJsonAction(view.getContext(), view.button.getmAction());

    }
}
