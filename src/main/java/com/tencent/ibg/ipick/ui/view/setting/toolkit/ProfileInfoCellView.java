/*
 * A toolkit row that shows a ProfileInfoItem as a label next to its value. The two TextViews are
 * looked up by tvLabel and tvValue after inflation, so bindData only works on rows inflated from a
 * layout containing both ids.
 */
package com.tencent.ibg.ipick.ui.view.setting.toolkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ProfileInfoItem;

public class ProfileInfoCellView extends RelativeLayout {
    protected TextView titleView;
    protected TextView subtitleView;

    public ProfileInfoCellView(final Context context) {
        super(context);
    }

    public ProfileInfoCellView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileInfoCellView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If either id is missing from the layout, the matching field is null and bindData fails
        // on it.
        titleView = (TextView) findViewById(R.id.tvLabel);
        subtitleView = (TextView) findViewById(R.id.tvValue);
    }

    /**
     * Sets both label and value in one call. A null item leaves both texts as they were, which a
     * reused row shows.
     */
    public void bindData(final ProfileInfoItem item) {
        if (item != null) {
            titleView.setText(item.getLabel());
            subtitleView.setText(item.getValue());
        }
    }
}
