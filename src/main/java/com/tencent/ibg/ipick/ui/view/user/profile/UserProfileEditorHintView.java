package com.tencent.ibg.ipick.ui.view.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileMenuItemData;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Profile editor row that shows only the item's value text (the hint line). hintView is found in onFinishInflate.
 */
public class UserProfileEditorHintView extends RelativeLayout implements DataViewBinder {

	private TextView hintView;
	protected Context context;

	public UserProfileEditorHintView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public UserProfileEditorHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public UserProfileEditorHintView(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.hintView = (TextView) this.findViewById(R.id.user_profile_hint_view);
	}

	@Override
	public void bind(DataViewItem dataItem) {
		// The value is set as given, with no empty check. Items of other types are ignored.
		if (dataItem != null && dataItem instanceof UserProfileMenuItemData) {
			this.hintView.setText(((UserProfileMenuItemData) dataItem).getValue());
		}
	}
}
