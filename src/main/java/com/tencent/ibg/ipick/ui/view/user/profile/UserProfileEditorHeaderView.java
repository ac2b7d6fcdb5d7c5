/*
 * Profile editor header row that shows a title and a round avatar. onFinishInflate finds both
 * views. bind sets the title and loads the avatar from the item's hint, passing the default avatar
 * drawable as the second argument. Items of other types are ignored.
 */
package com.tencent.ibg.ipick.ui.view.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileMenuItemData;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserProfileEditorHeaderView extends RelativeLayout implements DataViewBinder {

	private TextView titleView;
	private RoundImageView avatarView;

	public UserProfileEditorHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public UserProfileEditorHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public UserProfileEditorHeaderView(Context context) {
		super(context);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Both views must exist in the inflated layout, since bind uses them without null checks.
		this.titleView = (TextView) this.findViewById(R.id.user_profile_title_view);
		this.avatarView = (RoundImageView) this.findViewById(R.id.user_profile_avatar_view);
	}

	@Override
	public void bind(DataViewItem dataItem) {
		if (dataItem != null && dataItem instanceof UserProfileMenuItemData) {
			this.titleView.setText(((UserProfileMenuItemData) dataItem).getTitle());
			// Here the hint field carries the avatar image address, not display text.
			this.avatarView.loadImage(((UserProfileMenuItemData) dataItem).getHint(),
					LocaleUtils.getDrawable(R.drawable.image_default_avatar));
		}
	}
}
