/*
 * Shows the settings screen as a list of rows and routes each tap to a dialog or to another
 * screen. onCreate reads the current update state and registers this activity with the region,
 * setting and account logic managers and the toolkit registry, then builds the rows and binds the
 * list; onDestroy undoes all four registrations. The items list is the shared state: loadItems
 * rebuilds it, onUpdateChanged patches the update row, and onItemClick indexes it by click
 * position. A region change or onChanged closes the screen instead of refreshing it.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.region.callback.RegionChangeListener;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.logic.setting.callback.UpdateObserver;
import com.tencent.ibg.ipick.logic.setting.module.UpdateInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitListener;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitListenerRegistry;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.ChannelUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseAppActivity implements AdapterView.OnItemClickListener, AccountStateListener, RegionChangeListener, UpdateObserver, ToolKitListener
{

	private TextView versionText;
	private ListView listView;
	private SettingListAdapter adapter;
	Context context;
	/**
	 * Says what a row does; onItemClick switches on it, and onUpdateChanged finds the update row
	 * by it.
	 */
	enum ItemDataType
	{
		language,
		about,
		update,
		feedback,
		rating,
		logout,
		account,
		toolkit
	}

	/**
	 * Row style passed to each SettingItem; loadItems uses IMAGE for navigation rows, TEXT for the
	 * update row that carries a subtitle, and LOGOUT for the logout row.
	 */
	enum ItemViewType
	{
		DEFAULT,
		IMAGE,
		TEXT,
		LOGOUT,
		ACCOUNT,
	}

	List<SettingItem> items;
	UpdateInfo updateInfo;
	/**
	 * Boxed flag that getUpdateText and showUpdateDialog unbox; onCreate sets it before loadItems
	 * first reads it.
	 */
	private Boolean hasUpdate;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;

		// Update state must be read before loadItems, because getUpdateText reads both hasUpdate
		// and updateInfo while the update row is built.
		updateInfo = LogicManagerProvider.getSettingLogicManager().getUpdateInfo();
		hasUpdate = LogicManagerProvider.getSettingLogicManager().hasNewVersion();
		// Each of these four registrations is removed in onDestroy.
		LogicManagerProvider.getRegionLogicManager().addRegionChangeListener(this);
		LogicManagerProvider.getSettingLogicManager().addObserver(this);
		LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
		ToolKitListenerRegistry.register(this);

		setContentView(R.layout.activity_setting);

		initNavigationBar();
		initVersionText();
		// The list must exist before loadItems runs, because loadItems starts by clearing it.
		items = new ArrayList<>();
		loadItems();
		initListView();
	}

	protected void initVersionText()
	{
		versionText = (TextView) findViewById(R.id.version);
		versionText.setText(LocaleUtils.getString(R.string.setting_version) + ":" + DeviceInfo.getAppVersion(ApplicationHolder.getApplication()));
	}

	protected void initListView()
	{
		listView = (ListView) findViewById(R.id.setting_list);
		adapter = new SettingListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Rebuilds the rows in display order: region or language, update, feedback, rating only on the
	 * googleplay channel, about, toolkit, and logout only when logged in. For example, a logged-in
	 * user on another channel gets six rows, with about at position 3. Clearing first lets
	 * onLoggedIn call this again without duplicating rows.
	 */
	private void loadItems()
	{

		items.clear();
		SettingItem item;

		List<RegionCountry> countryList = LogicManagerProvider.getRegionLogicManager().getRegionCountryList();
		// More than one country means a region can be picked, so the row takes the region-setting
		// title; a null list, or one with zero or one entries, gives the language title. Both
		// titles open the same chooser.
		if (countryList != null && countryList.size() > 1)
		{
			item = new SettingItem(this, ItemDataType.language, ItemViewType.IMAGE, LocaleUtils.getString(R.string.region_setting), "");
		}
		else
		{
			item = new SettingItem(this, ItemDataType.language, ItemViewType.IMAGE, LocaleUtils.getString(R.string.region_language), "");
		}
		items.add(item);

		item = new SettingItem(this, ItemDataType.update, ItemViewType.TEXT, LocaleUtils.getString(R.string.update_check), getUpdateText());
		items.add(item);

		item = new SettingItem(this, ItemDataType.feedback, ItemViewType.IMAGE, LocaleUtils.getString(R.string.setting_feedback), "");
		items.add(item);

		if ("googleplay".equals(ChannelUtil.getChannel()))
		{
			item = new SettingItem(this, ItemDataType.rating, ItemViewType.IMAGE, LocaleUtils.getString(R.string.setting_rate), "");
			items.add(item);
		}

		item = new SettingItem(this, ItemDataType.about, ItemViewType.IMAGE, LocaleUtils.getString(R.string.setting_about_us), "");
		items.add(item);

		item = new SettingItem(this, ItemDataType.toolkit, ItemViewType.IMAGE, "Toolkit", "");
		items.add(item);

		if (LogicManagerProvider.getAccountLogicManager().isLoggedIn())
		{
			item = new SettingItem(this, ItemDataType.logout, ItemViewType.LOGOUT, LocaleUtils.getString(R.string.setting_log_out), "");
			items.add(item);
		}

	}

	/**
	 * With an update, the result is the download label, a space and the version from updateInfo;
	 * otherwise it is the up-to-date label.
	 */
	private String getUpdateText()
	{
		if (hasUpdate)
		{
			return LocaleUtils.getString(R.string.update_download) + " " + updateInfo.getmVersion();
		}
		else
		{
			return LocaleUtils.getString(R.string.update_is_last);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	/**
	 * Does nothing when no update is known. The positive button hands off to
	 * DownloadUrlDialogListener, and a forced update gets no cancel button.
	 */
	public void showUpdateDialog()
	{
		if (hasUpdate)
		{
			AlertDialog.Builder viewAlert = new AlertDialog.Builder(this);
			viewAlert.setMessage(updateInfo.getmChangelog());
			viewAlert.setTitle(LocaleUtils.getString(R.string.update_download));
			viewAlert.setPositiveButton(LocaleUtils.getString(R.string.update_check), new DownloadUrlDialogListener(this));
			if (updateInfo.getmIsforce() == false)
			{
				viewAlert.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);

			}

			viewAlert.show();
		}
	}

	/**
	 * Pins the intent to the Play Store package when it is among the resolved activities; if no
	 * entry matched, the intent starts unpinned. For a forced update the settings screen closes
	 * after the store is launched.
	 */
	protected void launchStoreIntent(Intent intent, List<ResolveInfo> list, Uri uri)
	{
		Boolean handled = false;

		for (ResolveInfo resolveInfo : list)
		{
			if ("com.android.vending".equals(resolveInfo.activityInfo.applicationInfo.packageName))
			{
				handled = true;

				intent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);

				startActivity(intent);

				if (LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce())
				{
					finish();
				}
			}
		}

		if (!handled)
		{
			startActivity(intent);
			if (LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce())
			{
				finish();
			}
		}
	}

	/**
	 * The logout itself is done by LogoutDialogListener; the cancel button has no listener, so it
	 * only dismisses the dialog.
	 */
	protected void showLogoutDialog()
	{
		AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this);
		logoutAlert.setTitle(LocaleUtils.getString(R.string.logout_title));
		logoutAlert.setPositiveButton(LocaleUtils.getString(R.string.logout), new LogoutDialogListener(this));
		logoutAlert.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);
		logoutAlert.show();
	}


	protected void initNavigationBar()
	{
		final NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		navigationBar.getTitleView().setTextColor(Color.WHITE);
		navigationBar.setTitle(LocaleUtils.getString(R.string.setup_options));
		View leftView = NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);

		navigationBar.setLeftView(leftView);
		navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
	}

	/**
	 * Closes the screen whatever the two flags say.
	 */
	@Override
	public void onRegionChanged(boolean changed, boolean hasRegionList)
	{
		finish();
	}

	@Override
	public void onDestroy()
	{

		LogicManagerProvider.getRegionLogicManager().removeRegionChangeListener(this);
		LogicManagerProvider.getSettingLogicManager().removeObserver(this);
		LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
		ToolKitListenerRegistry.unregister(this);
		super.onDestroy();
	}

	/**
	 * Re-reads the update state, then rewrites only the update row's subtitle rather than
	 * rebuilding every row. The adapter check covers a callback that arrives before initListView
	 * has run.
	 */
	@Override
	public void onUpdateChanged()
	{

		updateInfo = LogicManagerProvider.getSettingLogicManager().getUpdateInfo();
		hasUpdate = LogicManagerProvider.getSettingLogicManager().hasNewVersion();

		for (int i = 0; i < items.size(); i++)
		{
			SettingItem item = items.get(i);
			if (item != null)
			{
				if (item.getDataType() == ItemDataType.update)
				{
					item.setSubtitle(getUpdateText());
				}
			}
		}

		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
	{
		// No header views are added to this list, so the click position indexes items directly.
		SettingItem item = items.get(position);

		switch (item.getDataType())
		{
		case language:
			openRegionChoose();
			break;
		case update:
			showUpdateDialog();
			break;
		case feedback:
			openFeedback();
			break;
		case rating:
			openRating();
			break;
		case about:
			openAbout();
			break;
		case account:
			showLoginDialog();
			break;
		case logout:
			showLogoutDialog();
			break;
		case toolkit:
			openToolKit();
			break;
		}
	}

	protected void openToolKit()
	{
		Intent it = new Intent(this, ToolKitActivity.class);
		startActivity(it);
	}

	protected void showLoginDialog()
	{
		// Uses the context field set at the start of onCreate.
		LoginDialogBuilder.with(context).setCallback(new AccountCenterLoginCallback(SettingActivity.this)).show();
	}

	protected void openAbout()
	{
		Intent it = new Intent(this, SettingAboutActivity.class);
		startActivity(it);
	}

	protected void openRegionChoose()
	{
		Intent it = new Intent(this, SettingRegionChooseActivity.class);
		startActivity(it);
	}

	protected void openFeedback()
	{
		Intent it = new Intent(this, SettingFeedBackActivity.class);
		startActivity(it);
	}

	/**
	 * Opens this app's store page. A market URI is used when the Play Store package is found; when
	 * getPackageInfo throws, the web address is used instead.
	 */
	protected void openRating()
	{
		String appPackageName = getApplication().getPackageName();
		String url;
		try
		{
			//Check whether Google Play is installed
			getPackageManager().getPackageInfo("com.android.vending", 0);
			url = "market://details?id=" + appPackageName;
		}
		catch (Exception e)
		{
			//Google Play is not installed; use the web URL
			url = "https://play.google.com/store/apps/details?id=" + appPackageName;
		}

		Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// These flags start the store page as a new task.
		rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		startActivity(rateIntent);
	}

	/**
	 * Rebuilds every row so that the logout row now appears.
	 */
	@Override
	public void onLoggedIn()
	{
		loadItems();
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoggedOut() {

	}

	@Override
	public void onChanged() {
		finish();
	}
}
