/*
 * A toolkit list row that shows the name of a ProtocolEnvInfo environment. The name view is found
 * by the env_name id in onFinishInflate, which has to run before bindData.
 */
package com.tencent.ibg.ipick.ui.view.setting.toolkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.ProtocolEnvInfo;

public class EnvironmentCellView extends RelativeLayout {

    protected TextView titleView;

    @SuppressWarnings("UnusedDeclaration")
    public EnvironmentCellView(final Context context) {
        super(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public EnvironmentCellView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public EnvironmentCellView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a TextView with the env_name id, or titleView stays null.
        titleView = (TextView) findViewById(R.id.env_name);
    }

    public void bindData(final ProtocolEnvInfo envInfo) {
        // Unlike the setting rows, this method has no null check, so envInfo must be non-null or
        // the call throws NullPointerException.
        titleView.setText(envInfo.getEnvName());
    }
}
