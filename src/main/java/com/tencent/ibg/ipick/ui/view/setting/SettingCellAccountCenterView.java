/*
 * A settings-list row that shows one title taken from a SettingItem. The title TextView is looked
 * up in onFinishInflate, so bindData works only after the row has been inflated from a layout that
 * contains R.id.text.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;

public class SettingCellAccountCenterView  extends RelativeLayout {

    /**
     * Kept from whichever constructor ran, but nothing in this class reads it.
     */
    protected Context context;
    protected TextView titleView;

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellAccountCenterView(final Context context) {
        super(context);
        this.context = context;
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellAccountCenterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingCellAccountCenterView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.text);
    }

    /**
     * A null item leaves the previous title in place, which matters when the row view is reused
     * for another item.
     */
    public void bindData(final SettingItem item) {
        if (item != null) {
            titleView.setText(item.getTitle());
        }
    }
}
