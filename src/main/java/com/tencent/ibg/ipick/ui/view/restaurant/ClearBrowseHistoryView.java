/*
 * A tap-to-clear row for the browse history. Any click shows a clearing_history progress dialog
 * when the host is a DialogController, then asks the restaurant logic manager to clear the
 * history. A failure answer shows a retry dialog; a success answer and bind do nothing here.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.VisibilityListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ClearBrowseHistoryView extends RelativeLayout implements View.OnClickListener, VisibilityListener, DataViewBinder {
    protected TextView titleText;

    public ClearBrowseHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClearBrowseHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearBrowseHistoryView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.clear_browsed_history_title);
        // The whole row is the click target; titleText is looked up but nothing here writes to it.
        this.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem data) {

    }

    @Override
    public void onClick(View v) {
        clearHistory();
    }

    protected void clearHistory() {
        if (getContext() instanceof DialogController) {
            ((DialogController)getContext()).showProgressDialog(LocaleUtils.getString(R.string.clearing_history));
        }
        // This view is passed as the VisibilityListener, so the manager answers through
        // onHistoryCleared and onClearFailed.
        LogicManagerProvider.getRestaurantLogicManager().clearBrowseHistory(this);
    }

    @Override
    public void onHistoryCleared() {

    }

    @Override
    public void onClearFailed() {
        // Host contexts that are not a DialogController get no failure feedback from this view.
        if (getContext() instanceof DialogController) {
            ((DialogController)getContext()).showFailDialog(LocaleUtils.getString(R.string.global_failed_retry));
        }
    }
}
