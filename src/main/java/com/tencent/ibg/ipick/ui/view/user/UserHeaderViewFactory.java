/*
 * Supplies the user profile header by inflating widget_user_profile_header_layout with no parent;
 * the inflated view does its own binding.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class UserHeaderViewFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.widget_user_profile_header_layout, null);
    }
}
