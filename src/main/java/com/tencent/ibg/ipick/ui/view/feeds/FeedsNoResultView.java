/*
 * Shows the tip text for an empty feed result. The tip view is found once after inflation, and
 * bind fills it only when the item is a FeedsNoResult.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNoResult;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsNoResultView extends RelativeLayout implements DataViewBinder {
    private FeedsNoResult noResult;
    private TextView tipsView;

    public FeedsNoResultView(Context context) {
        super(context);
    }

    public FeedsNoResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsNoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipsView = (TextView) findViewById(R.id.item_tips);
    }

    @Override
    public void bind(DataViewItem item) {
        // Null items and items of any other type are ignored, so the previous text stays shown.
        if (item != null && item instanceof FeedsNoResult) {
            noResult = (FeedsNoResult) item;
            bindTips();
        }
    }

    private void bindTips() {
        // The text goes straight to the TextView, with no empty check or visibility change.
        tipsView.setText(noResult.getmTipsContent());
    }
}
