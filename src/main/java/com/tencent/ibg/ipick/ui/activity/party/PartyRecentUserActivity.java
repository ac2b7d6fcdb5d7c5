/*
 * Shows a pull-to-refresh list of recent users for one party, under a navigation bar with a back
 * arrow. initParams reads the party id from the KEY_PARTY_ID extra, and createAdapter hands it to
 * PartyRecentUsersAdapter when first building it. createAdapter then starts the refresh indicator,
 * allows pulling from the top only, and reloads the adapter.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase.Mode;

public class PartyRecentUserActivity extends BasePullListActivity {

	private String partyId;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.initNavigationBar();
	}

	protected void initNavigationBar() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		navigationBar.getTitleView().setTextColor(Color.WHITE);
		navigationBar.setLeftView(NavigationItemFactory.createView(this,NavigationItemType.IC_BACK_WHITE));
		navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
		navigationBar.setTitle(LocaleUtils.getString(R.string.recent_user));
	}

	@Override
	public void initParams() {
		Intent intent = getIntent();

		if (intent != null) {
			// The id stays null without an intent or extra, and the adapter receives it as is.
			partyId = intent.getStringExtra("KEY_PARTY_ID");
		}
	}

	@Override
	public BaseListAdapter createAdapter() {
		// The adapter is created once and reused, so later calls only restart the refresh and
		// reload.
		if (adapter == null) {
			adapter = new PartyRecentUsersAdapter(this, partyId);
		}

        listView.setRefreshing(true);
        listView.setMode(Mode.PULL_FROM_START);
        adapter.reload();

		return adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_party_recent_user;
	}

}
