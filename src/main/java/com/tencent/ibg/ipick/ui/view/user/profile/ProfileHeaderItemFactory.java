/*
 * Supplies header rows for the profile editor by inflating
 * widget_user_profile_editor_header_layout with no parent.
 */
package com.tencent.ibg.ipick.ui.view.user.profile;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class ProfileHeaderItemFactory extends DataView {
	@Override
	public View createView(Context context) {
		return inflateView(context, R.layout.widget_user_profile_editor_header_layout, null);
	}
}
