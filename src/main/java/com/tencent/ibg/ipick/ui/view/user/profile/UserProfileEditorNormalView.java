/*
 * General profile editor row with a title, a value subtitle, an icon and a badge. onFinishInflate
 * finds the four child views. bind fills the title and subtitle from a UserProfileMenuItemData. It
 * shows the icon when the item is visible and the badge when it is editable, and collapses each
 * with GONE otherwise.
 */
package com.tencent.ibg.ipick.ui.view.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileMenuItemData;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserProfileEditorNormalView extends RelativeLayout implements DataViewBinder {

	private ImageView iconView;
	private TextView titleView;
	private ImageView badgeView;
	private TextView subtitleView;

	public UserProfileEditorNormalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserProfileEditorNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserProfileEditorNormalView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The title and subtitle ids are the same ones the credit-card row uses.
		this.titleView = (TextView) this.findViewById(R.id.user_profile_title_view);
		this.subtitleView = (TextView) this.findViewById(R.id.user_profile_hint_view);
		this.iconView = (ImageView) this.findViewById(R.id.user_profile_icon_view);
		this.badgeView = (ImageView) this.findViewById(R.id.user_profile_badge_view);

	}

	@Override
	public void bind(DataViewItem dataItem) {
		// A null item or an item of another type leaves the row as it was.
		if (dataItem != null && dataItem instanceof UserProfileMenuItemData) {
			this.titleView.setText(((UserProfileMenuItemData) dataItem).getTitle());
			// The subtitle stays visible even when the value is empty. Only the credit-card row
			// hides it.
			this.subtitleView.setText(((UserProfileMenuItemData) dataItem).getValue());

			// isVisible controls only the icon, not the whole row; false collapses the icon with
			// GONE.
			if (((UserProfileMenuItemData) dataItem).isVisible()) {
				this.iconView.setVisibility(View.VISIBLE);
			} else {
				this.iconView.setVisibility(View.GONE);
			}

			// This follows the same rule as the credit-card row: the badge is shown only for
			// editable items.
			if (((UserProfileMenuItemData) dataItem).isEditable()) {
				this.badgeView.setVisibility(View.VISIBLE);
			} else {
				this.badgeView.setVisibility(View.GONE);
			}
		}
	}
}
