/*
 * A toolkit list row that shows a ToolKitItem's label. The title view is resolved by
 * tool_kit_title in onFinishInflate, so the row has to be inflated from a layout before bindData
 * is called.
 */
package com.tencent.ibg.ipick.ui.view.setting.toolkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitItem;

public class ToolKitCellView extends RelativeLayout {

    protected TextView titleView;

    @SuppressWarnings("UnusedDeclaration")
    public ToolKitCellView(final Context context) {
        super(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public ToolKitCellView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public ToolKitCellView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The field stays null if the layout has no tool_kit_title view.
        titleView = (TextView) findViewById(R.id.tool_kit_title);
    }

    /**
     * Only the label is used. A null item keeps the previous label.
     */
    public void bindData(final ToolKitItem item) {
        if (item != null) {
            titleView.setText(item.getLabel());
        }
    }
}
