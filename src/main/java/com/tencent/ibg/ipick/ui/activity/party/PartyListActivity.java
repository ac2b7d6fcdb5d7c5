/*
 * Lists the parties a user created or replied to, switched by two radio tabs that each show a
 * count. initParams reads the user id, starting tab and counts from the intent. createAdapter
 * builds a PartyListAdapter for that tab and registers this activity for count callbacks.
 * Switching tabs changes the adapter's list type and starts a refresh. Count callbacks update the
 * checked tab's label or, when nothing is listed, show a no-result view whose action reloads the
 * list, and any party detail update also reloads it.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyDetailListener;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class PartyListActivity extends BasePullListActivity implements
		RadioGroup.OnCheckedChangeListener,
		PartyDetailListener, CouponCountListener,
		NoResultClickDelegate{

	private RadioGroup filterGroup;
	private RadioButton repliedRadioButton;
	private RadioButton createdRadioButton;
	private NoResultView noResultView;

	private String userId;

	private int listType;

	/**
	 * Initial tab counts from the intent. They fill the labels once; onCountLoaded writes the
	 * labels directly and does not update these fields.
	 */
	protected int createdCount = 0;
	protected int repliedCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initNavigationBar();
		initViews();

		LogicManagerProvider.getPartyLogicManager().addDetailListener(this);
	}

	private void initViews() {
		filterGroup = (RadioGroup) findViewById(R.id.filter_type_radio_group);
		repliedRadioButton = (RadioButton) findViewById(R.id.party_list_result_button);
		createdRadioButton = (RadioButton) findViewById(R.id.party_list_create_button);
		noResultView = (NoResultView) findViewById(R.id.no_result_view);
		noResultView.setClickDelegate(this);

		// Labels read as name(count); for example, a count of 3 appends (3).
		createdRadioButton.setText(String.format("%s(%d)",
				LocaleUtils.getString(R.string.party_list_create),
				createdCount));
		repliedRadioButton.setText(String.format("%s(%d)",
				LocaleUtils.getString(R.string.party_list_replied),
				repliedCount));

		// Type 2 checks the replied tab, and any other value, including 0, checks the created tab.
		// The check happens before the listener is set, so setup fires no refresh.
		filterGroup.check(listType == 2 ? R.id.party_list_result_button : R.id.party_list_create_button);
		filterGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void initParams() {
		Intent intent = getIntent();
		if (intent != null) {
			// List type 1 means created and 2 means replied, matching onCheckedChanged; the tab
			// comes from KEY_PARTY_LIST_FLAG. Without an intent the type stays 0.
			listType = intent.getIntExtra("KEY_PARTY_LIST_FLAG", 1);
			userId = intent.getStringExtra("KEY_USER_ID");
			createdCount = intent.getIntExtra("KEY_PARTY_CREATE_NUM", 0);
			repliedCount = intent.getIntExtra("KEY_PARTY_REPLY_NUM", 0);
		}
	}

	@Override
	public BaseListAdapter createAdapter() {
		if (adapter == null) {
			// The adapter is created once; each call reloads it.
			adapter = new PartyListAdapter(userId, listType, this);
			((PartyListAdapter) adapter).setUserListCallback((CouponCountListener) this);
		}

		adapter.reload();

		return adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_party_list;
	}

	protected void initNavigationBar() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		navigationBar.getTitleView().setTextColor(Color.WHITE);
		navigationBar.setLeftView(NavigationItemFactory.createView(this,
				NavigationItemType.IC_BACK_WHITE));
		navigationBar.setLeftClickListener(NavigationBackListenerFactory
				.createBackListener(this));

		navigationBar.setTitleResId(R.string.party_list);
		navigationBar.setRightView(NavigationItemFactory.createView(this,
				NavigationItemType.IC_PARTY_CREATE));
		navigationBar.setRightClickListener(new PartyListCreateClickListener(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Hides any earlier no-result view; the next count callback decides whether it comes back.
		noResultView.setVisibility(View.GONE);
		if (group.getCheckedRadioButtonId() == R.id.party_list_result_button) {
			if (adapter != null && adapter instanceof PartyListAdapter) {
				((PartyListAdapter) adapter).setPartyListType(2);
			}
			// The refresh runs even if the adapter is not yet a PartyListAdapter.
			listView.setRefreshing(true);
		} else if (group.getCheckedRadioButtonId() == R.id.party_list_create_button) {
			if (adapter != null && adapter instanceof PartyListAdapter) {
				((PartyListAdapter) adapter).setPartyListType(1);
			}
			listView.setRefreshing(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters after the base teardown, pairing with the registration in onCreate.
		super.onDestroy();

		LogicManagerProvider.getPartyLogicManager().removeDetailListener(this);
	}

	/**
	 * Called by the adapter through setUserListCallback. A positive count updates only the checked
	 * tab's label. A zero count leaves the labels as they are and shows the no-result view only if
	 * the adapter holds no rows.
	 */
	@Override
	public void onCountLoaded(int count, boolean success) {
		if (count > 0) {
			noResultView.setVisibility(View.GONE);
			if (filterGroup.getCheckedRadioButtonId() == R.id.party_list_result_button) {
				repliedRadioButton.setText(String.format("%s(%d)",
						LocaleUtils.getString(R.string.party_list_replied), count));
			} else if (filterGroup.getCheckedRadioButtonId() == R.id.party_list_create_button) {
				createdRadioButton.setText(String.format("%s(%d)",
						LocaleUtils.getString(R.string.party_list_create), count));
			}
		} else if (adapter.getCount() <= 0) {
			noResultView.setVisibility(View.VISIBLE);
			// Success picks the empty-list message and failure picks the request-failed one.
			if (success) {
				noResultView.applyResultType("PARTY");
			} else {
				noResultView.applyResultType("REQUEST_FAIL");
			}
		}
	}

	@Override
	public void onActionClick() {
		if (adapter != null) {
			adapter.reload();
		}
	}

	@Override
	public void onPartyDetail(PartyDetail detail) {
		if (adapter != null) {
			adapter.reload();
		}
	}
}
