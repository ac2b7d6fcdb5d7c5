/*
 * Handles taps on the check-in screen's right navigation item. After confirming that Google Play
 * services are available, it swaps the right icon and switches between the list and map tabs, or
 * shows a toast when the activity's count is zero or less.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.view.View;
import android.widget.Toast;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;

class CheckInNavRightListener implements View.OnClickListener {

    final UserCheckInActivity activity;

    CheckInNavRightListener(UserCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        if (!activity.checkPlayServices()) {
            // checkPlayServices has already shown the library's error dialog when one was offered.
            return;
        }


        if (activity.count > 0) {
        	// The icon is picked from the tab shown before switchTab runs, compared by reference.
        	if (activity.currentTab != activity.listTab) {
                activity.navigationBar.setRightView(NavigationItemFactory.createView(activity, NavigationItemType.IC_CHECK_IN_MAP));
			}else {
                activity.navigationBar.setRightView(NavigationItemFactory.createView(activity, NavigationItemType.IC_CHECK_IN_LIST));

			}

        	activity.switchTab();
        } else {
            Toast.makeText(activity.getApplicationContext(), LocaleUtils.getString(R.string.no_check_into_map), Toast.LENGTH_SHORT).show();
        }

    }

}
