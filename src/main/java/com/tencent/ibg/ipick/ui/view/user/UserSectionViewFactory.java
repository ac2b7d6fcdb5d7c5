/*
 * Supplies user profile section views by inflating widget_user_profile_section_layout with no
 * parent; the inflated view does its own binding.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class UserSectionViewFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.widget_user_profile_section_layout, null);
    }
}
