/*
 * Profile editor row for the credit-card entry. onFinishInflate finds the title, subtitle and
 * badge views, and bind fills them from a UserProfileMenuItemData. The subtitle appears only when
 * the value is non-empty, and the badge appears only when the item is editable. Items of other
 * types are ignored.
 */
package com.tencent.ibg.ipick.ui.view.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileMenuItemData;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserProfileEditorCreditCardView extends RelativeLayout implements DataViewBinder {

	protected ImageView badgeView;
	protected TextView titleView;
	protected TextView subtitleView;

	protected Context context;

	public UserProfileEditorCreditCardView(Context context) {
		super(context);
		this.context = context;
	}

	public UserProfileEditorCreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public UserProfileEditorCreditCardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Runs once the layout's children exist; bind relies on the three fields set here and uses
	 * them without null checks.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.titleView = (TextView) this.findViewById(R.id.user_profile_title_view);
		this.subtitleView = (TextView) this.findViewById(R.id.user_profile_hint_view);
		this.badgeView = (ImageView) this.findViewById(R.id.user_profile_badge_view);

	}

	@Override
	public void bind(DataViewItem dataItem) {
		if (dataItem != null && dataItem instanceof UserProfileMenuItemData) {
			// The title is set as given, with no empty check, unlike the subtitle.
			this.titleView.setText(((UserProfileMenuItemData) dataItem).getTitle());

			String subtitle = ((UserProfileMenuItemData) dataItem).getValue();
			// An empty value sets the subtitle to GONE, so it takes no layout space.
			if (StringUtil.isEmpty(subtitle)) {
				this.subtitleView.setVisibility(View.GONE);
			} else {
				this.subtitleView.setVisibility(View.VISIBLE);
				this.subtitleView.setText(subtitle);
			}

			// A non-editable item hides the badge with GONE rather than INVISIBLE, so its space
			// collapses.
			if (((UserProfileMenuItemData) dataItem).isEditable()) {
				this.badgeView.setVisibility(View.VISIBLE);
			} else {
				this.badgeView.setVisibility(View.GONE);
			}
		}

	}
}
