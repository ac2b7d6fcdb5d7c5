/*
 * Hosts a user's check-ins as two switchable tabs, a list fragment and a map fragment, each given
 * the user id from the launching intent under KEY_USER_ID. The navigation bar carries a back item,
 * a title showing the check-in count, and a right item whose listener toggles the tabs. Count
 * reports arriving through CouponCountListener update that title and hide the toggle when there is
 * nothing to show.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseSwitchActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabEntry;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

/**
 * 我的签到
 *
 */
public class UserCheckInActivity extends BaseSwitchActivity implements CouponCountListener {

    NavigationBar navigationBar;
    protected String userId;
    int count;
    TabEntry listTab;
    private TabEntry mapTab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userId is read before the base onCreate runs, so it is already set whenever
        // createFirstTab or createSecondTab copy it into the tab arguments.
        readUserId();
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate because it looks up views in the layout supplied by
        // getLayoutResId.
        setupNavigation();

    }

    private void readUserId() {
        Intent i = this.getIntent();
        if (null != i) {
            // Without an intent or the extra, userId stays null and both tabs get a null id.
            userId = i.getStringExtra("KEY_USER_ID");
        }

    }

    protected void setupNavigation() {
        navigationBar = (NavigationBar)findViewById(R.id.top_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);

        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setTitle(LocaleUtils.getString(R.string.user_me_check_in));

        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_CHECK_IN_MAP));
        navigationBar.setRightClickListener(new CheckInNavRightListener(this));
    }

    @Override
    public TabEntry createFirstTab() {
        Bundle bl = new Bundle();
        bl.putString("KEY_USER_ID", userId);
        listTab = new TabEntry<UserCheckInListFragment>(UserCheckInListFragment.class, bl);
        return listTab;
    }

    @Override
    public TabEntry createSecondTab() {
        Bundle bl = new Bundle();
        bl.putString("KEY_USER_ID", userId);
        mapTab = new TabEntry<UserCheckInMapFragment>(UserCheckInMapFragment.class, bl);
        return mapTab;
    }

    final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // On any other result, shows the library's error dialog with request code 1001 when one is
        // offered, and reports false.
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1001);
            if (dialog != null) {
                dialog.show();
            }
            return false;
        }
    }

    @Override
    public void onCountLoaded(int count, boolean result) {
        this.count = count;
        // For example, a count of 3 sets the title to the check-in string followed by (3) and
        // shows the right item; a count of 0 or less restores the plain title and hides the item,
        // which keeps the map toggle out of reach.
        if (this.count > 0) {
            String str = LocaleUtils.getString(R.string.user_me_check_in);
            String countStr = String.valueOf(count);
            navigationBar.setTitle(str + "(" + countStr + ")");
            navigationBar.setRightVisibility(View.VISIBLE);
        } else {
            navigationBar.setTitle(LocaleUtils.getString(R.string.user_me_check_in));
            navigationBar.setRightVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutResId() {
        // Holds the navigation bar looked up in onCreate above R.id.tab_content.
        return R.layout.user_check_in_activity;
    }
}
