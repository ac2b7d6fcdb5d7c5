/*
 * Shows one party's details in a pull-to-refresh list backed by PartyDetailAdapter. The bar has
 * back on the left and, for the creator of a live party, an edit button on the right. The party id
 * comes from KEY_PARTY_ID, and initParams loads the cached detail for it. Tapping edit opens
 * CreatePartyActivity in edit mode for request 11, and an OK result refreshes the list. While
 * open, the activity listens to the party logic manager so detail updates for this party can show
 * or hide the edit button.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyDetailListener;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase.Mode;

public class PartyDetailActivity extends BasePullListActivity implements
		View.OnClickListener, PartyDetailListener {

	/**
	 * The cached detail from initParams. It feeds the share dialog, which is skipped when it is
	 * null.
	 */
	PartyDetail partyDetail;

	private String partyId;
	protected View.OnClickListener editClickListener = new PartyDetailCloseListener(this);
	private NavigationBar navigationBar;

	protected ShareDialogListener shareListener = new PartyDetailShareListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initNavigationBar();

		// 配置列表
		listView.setMode(Mode.PULL_FROM_START);
		// Shows the refresh state as soon as the screen opens.
		listView.setRefreshing(true);

		// Runs only on a fresh launch, not on recreation, so the share dialog is not shown again.
		// Only the flag's presence is checked, not its value.
		if (savedInstanceState == null && getIntent() != null) {
			if (getIntent().hasExtra("KEY_NEED_SHOW_SHARE_DIALOG")) {
				showShareDialog();
			}
		}

		// 注册活动监听
		LogicManagerProvider.getPartyLogicManager().addDetailListener(this);
	}

	@Override
	public void initParams() {
		partyId = getIntent().getStringExtra("KEY_PARTY_ID");
		partyDetail = LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId);
	}

	@Override
	public BaseListAdapter createAdapter() {
		// Built once; later calls reattach the same adapter to the list.
		if (adapter == null) {
			adapter = new PartyDetailAdapter(this, partyId);
		}

		listView.setAdapter(adapter);

		return adapter;
	}

	protected void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		navigationBar.getTitleView().setTextColor(Color.WHITE);
		navigationBar.setLeftView(NavigationItemFactory.createView(this,NavigationItemType.IC_BACK_WHITE));
		navigationBar.setLeftClickListener(this.editClickListener);

		navigationBar.setTitle(LocaleUtils.getString(R.string.party_details));

		// The edit button is added only when the party is alive and this user created it;
		// otherwise the bar has no right view.
		if (this.isPartyAlive() && this.isCreator()) {
			navigationBar.setRightView(NavigationItemFactory.createView(this,
					NavigationItemType.IC_PARTY_EDIT));
			navigationBar.setRightClickListener(this);
		}
	}

	private boolean isCreator() {
		// Reads the logic manager's current copy rather than the partyDetail field, and returns
		// false when none is found.
		PartyDetail detail = LogicManagerProvider.getPartyLogicManager().getPartyDetail(this.partyId);
		if (detail != null) {
			return detail.getmRelation().ismIsCreator();
		}

		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_party_list_pull_list;
	}

	public boolean isPartyAlive() {
		// Like isCreator, it returns false when no detail is available.
		PartyDetail detail = LogicManagerProvider.getPartyLogicManager().getPartyDetail(this.partyId);
		if (detail != null) {
			return detail.isAlive();
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown, pairing with the addDetailListener call in
		// onCreate.
		LogicManagerProvider.getPartyLogicManager().removeDetailListener(this);
		super.onDestroy();
	}

	/**
	 * Only the edit button has this activity as its click listener, so any click here means edit.
	 */
	@Override
	public void onClick(View arg0) {
		// 统计
		AnalyticsTracker.getInstance().trackPartyEdit(this, partyId,
				"edit");

		// 弹出新建页面
		Intent intent = new Intent(this, CreatePartyActivity.class);
		intent.putExtra("KEY_IS_EDIT_MODE", true);
		intent.putExtra("KEY_PARTY_ID", partyId);
		// onActivityResult matches request code 11 to refresh after a successful edit.
		startActivityForResult(intent, 11);
		overridePendingTransition(R.anim.slide_to_up, R.anim.modal_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 11) {
			listView.setRefreshing(true);
		}
	}

	protected void showShareDialog() {
		if (this.partyDetail != null) {
			String title = this.partyDetail.getmTitle();
			String description = WebUtils.formatPartyInvite(this.partyDetail);
			// The cover stays null when the party has no restaurant summary or the summary has no
			// picture.
			String cover = null;

			if (this.partyDetail.getmRestaurantSummary() != null) {
				cover = this.partyDetail.getmRestaurantSummary().getmPicUrl();
				if (cover != null) {
					// Uses the 180-size image URL for the share thumbnail.
					cover = ImageUrlUtils.withSize180(cover);
				}
			}

			ShareDialog.create(this)
					.setShareType("party")
					.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_USER_PARTY)
					.setShareData(ShareJsonBuilder.buildPartyParams(this.partyDetail.getmPartyId()))
					.setTitle(title)
					.setDescription(description)
					.setUrl(cover)
					.setStatListener(this.shareListener)
					.buildDialog()
					.show();
		}
	}

	@Override
	public void onPartyDetail(PartyDetail partyDetail) {
		// Ignores null, and the check below ignores updates for other parties.
		if (partyDetail == null) {
			return;
		}

		if (partyDetail.getmPartyId().equals(this.partyId)) {
			if (partyDetail.isAlive()) {
				// 活动进行中, 显示编辑按钮
				navigationBar.setRightVisibility(View.VISIBLE);
			}
			else {
				// 活动已经结束, 无法编辑
				navigationBar.setRightVisibility(View.INVISIBLE);
			}
		}
	}
}
