/*
 * A settings-list row that shows a SettingItem's title beside its subtitle value. Both TextViews
 * are looked up after inflation, so bindData needs a row inflated from a layout that has R.id.text
 * and R.id.sub_text.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;

public class SettingCellTextView extends RelativeLayout {

    /**
     * Title on the left side of the pair and subtitle value from the same item; both fields stay
     * null until onFinishInflate runs.
     */
    TextView titleView;
    TextView valueView;

    public SettingCellTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingCellTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellTextView(final Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.text);
        valueView = (TextView) findViewById(R.id.sub_text);
    }

    /**
     * Both texts are set together. A null item leaves both of them unchanged.
     */
    public void bindData(final SettingItem item) {
        if (item != null) {
            titleView.setText(item.getTitle());
            valueView.setText(item.getSubtitle());
        }
    }
}
