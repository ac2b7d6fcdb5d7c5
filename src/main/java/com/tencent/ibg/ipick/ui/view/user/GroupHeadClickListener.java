/*
 * Click handler for a UserPageGroupHead: a tap on the more-text view opens either all bookmarks or
 * review bookmarks, chosen by the header's type, while other views, other types or a null header
 * do nothing.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.view.View;

import com.tencent.ibg.ipick.R;

class GroupHeadClickListener implements View.OnClickListener {
	final UserPageGroupHead groupHead;

	GroupHeadClickListener(UserPageGroupHead userPageGroupHead) {
		groupHead = userPageGroupHead;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_page_group_more_text:
			if (groupHead.header != null) {
				// section type: 0 bookmarks, 1 reviews
				switch (groupHead.header.getmType()) {
				case 0:
					groupHead.openAllBookmarks();
					break;

				case 1:
					groupHead.openReviewBookmarks();
					break;
				default:
					break;
				}
			}
			break;

		default:
			break;
		}
	}
}
