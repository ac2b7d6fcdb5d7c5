/*
 * A settings-list row that shows a SettingItem's title. Only the text is bound; no image is set in
 * this class. The title view comes from onFinishInflate, so the row must be inflated from a layout
 * before bindData is called.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;

public class SettingCellImageView  extends RelativeLayout {
    protected TextView titleView;

    public SettingCellImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingCellImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellImageView(final Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup depends on the inflated layout containing a TextView with id text.
        titleView = (TextView) findViewById(R.id.text);
    }

    /**
     * A null item is ignored, so the old title stays.
     */
    public void bindData(final SettingItem item) {
        if (item != null) {
            titleView.setText(item.getTitle());
        }
    }
}
