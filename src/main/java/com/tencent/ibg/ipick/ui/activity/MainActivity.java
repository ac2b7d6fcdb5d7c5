/*
 * Main screen holding the bottom tabs: a TabHost picks the tab and a non-swipeable TabViewPager
 * shows one fragment per tab through TabsAdapter. A tab change goes from TabHost to TabsAdapter
 * and then to onTabChanged here, which moves the pager. For the feeds tab while logged out,
 * onTabChanged opens a login dialog and goes back to the last tab. The activity registers with
 * several logic managers in onCreate and removes itself in onDestroy. It rebuilds the tabs on
 * region or UI config changes, updates badges on message events, and shows the update dialog.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.common.ToastHelper;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsRefreshListener;
import com.tencent.ibg.ipick.logic.message.logic.NewMessageListener;
import com.tencent.ibg.ipick.logic.region.callback.CurrentCityObserver;
import com.tencent.ibg.ipick.logic.region.callback.RegionChangeListener;
import com.tencent.ibg.ipick.logic.setting.callback.UpdateCallback;
import com.tencent.ibg.ipick.logic.uiconfig.module.UITabConfig;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.entry.BlogEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.entry.HomeEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.entry.NearByEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.entry.UserDetailEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.feeds.EventHandlerSetter;
import com.tencent.ibg.ipick.ui.activity.feeds.InputEventListener;
import com.tencent.ibg.ipick.ui.activity.setting.RegionChooseOnAppStartActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitListener;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitListenerRegistry;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.tab.MainTabView;
import com.tencent.ibg.ipick.ui.view.tab.TabViewPager;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends BaseAppActivity implements TabHost.OnTabChangeListener, FeedsRefreshListener, NewMessageListener, RegionChangeListener, CurrentCityObserver, UpdateCallback, EventHandlerSetter, ToolKitListener {
	/**
	 * Read directly by FeedsTabTouchListener and LoginDismissListener.
	 */
	protected TabHost tabHost;
	/**
	 * Static, so it survives recreation of the activity in the same process and the update check
	 * in onCreate is requested once per process.
	 */
	protected static boolean registered = false;

	protected TabViewPager viewPager;
	protected TabsAdapter tabsAdapter;
	/**
	 * Previous tag passed to trackTabSwitch. The first switch is reported as coming from "start".
	 */
	protected String currentTabTag = "start";
	/**
	 * Index of the last tab that was accepted, used to go back when the feeds tab is refused.
	 */
	protected int lastTab = 0;
	/**
	 * Index of the feeds tab the user tried to open while logged out. LoginDismissListener
	 * switches to it after login.
	 */
	protected int pendingTab = 0;
	/**
	 * Default tab order used when there is no UI config tab list. The array index equals the tab
	 * and page position.
	 */
	private String[] tabIds = new String[]{"mainpage", "articlepage", "feedspage", "mepage"};
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Handlers added through setEventHandler. They see every touch and key event before normal
	 * dispatch.
	 */
	private ArrayList<InputEventListener> touchListeners = new ArrayList<InputEventListener>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		viewPager = (TabViewPager) findViewById(R.id.main_viewpager);
		// Four pages on each side of the current one stay created, which covers every page when
		// there are five tabs or fewer.
		viewPager.setOffscreenPageLimit(4);

		// Pages change only through the tab bar.
		viewPager.setSwipeEnabled(false);
		// The tabs must exist before handleIntent, because selectTab does nothing while
		// tabsAdapter is null.
		initTabs();

		LogicManagerProvider.getRegionLogicManager().addRegionChangeListener(this);
		LogicManagerProvider.getMessageLogicManager().addNewMessageListener(this);
		LogicManagerProvider.getFeedsLogicManager().addRefreshListener(this);
		LogicManagerProvider.getRegionLogicManager().addCurrentCityObserver(this);
		ToolKitListenerRegistry.register(this);
		if (!registered) {
			registered = true;
			// Its result comes back through onUpdateFinished.
			LogicManagerProvider.getSettingLogicManager().requestUpdate(this);
		}
		LogicManagerProvider.getAlertLogicManager().showAlert(this, false);
		LogicManagerProvider.getConfigLogicManager().requestConfig();

		// Runs last, so a tab or action from the intent applies to fully built tabs.
		handleIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		// Undoes every registration made in onCreate, so the managers stop calling back into this
		// instance.
		LogicManagerProvider.getMessageLogicManager().removeNewMessageListener(this);
		LogicManagerProvider.getRegionLogicManager().removeCurrentCityObserver(this);
		LogicManagerProvider.getRegionLogicManager().removeRegionChangeListener(this);
		LogicManagerProvider.getFeedsLogicManager().removeRefreshListener(this);
		ToolKitListenerRegistry.unregister(this);
		Logger.d("MainActivity", "MainActivity onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch of the existing instance goes through the same intent handling as a first
		// start.
		handleIntent(intent);
	}

	protected void handleIntent(Intent intent) {
		if (TextUtils.isEmpty(LocaleUtils.getSavedCityId())) {  //未选择城市则退出
			finish();
			return;
		} else {
			// Moving the pager to page 0 fires TabsAdapter.onPageSelected, which also selects tab
			// 0. If no city is saved, nothing in the intent is processed.
			viewPager.setCurrentItem(0);
		}
		if (intent == null) {
			return;
		}
		String jsonStr = intent.getStringExtra("KEY_PUSH_DATA");
		if (!StringUtil.isEmpty(jsonStr)) {
			// The push payload is a JSON action handed to ActionProcessor.
			ActionProcessor.executeJsonAction(this, jsonStr);
		}

		Uri data = intent.getData();
		if (data != null) {
			String urlStr = data.getSchemeSpecificPart();
			if (urlStr.length() >= 2) {
				ActionProcessor.openUrl(this, urlStr.substring(2));
			}
		}

		// Applied last, so a requested tab overrides the reset to the first page.
		String tab = intent.getStringExtra("KEY_MAINACTIVITY_TAB");
		if (!StringUtil.isEmpty(tab)) {
			selectTab(tab);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	protected void initTabs() {
		// Each call makes a new adapter, and its constructor clears all tabs. This is why
		// rebuilding from onRegionChanged or onChanged replaces the tabs instead of adding to
		// them.
		tabsAdapter = new TabsAdapter(this, tabHost, viewPager);
		tabsAdapter.externalTabListener = this;

		UITabConfig tabConfig = LogicManagerProvider.getUiConfigLogicManager().getTabConfig();

		if (tabConfig == null || tabConfig.getmTabLists() == null) {//还没有获取ui配置就使用默认的
			for (int i = 0; i < tabIds.length; i++) {
				String tab = tabIds[i];
				addTab(tab);
			}
		} else {
			// The config order sets both tab and page positions. Unknown tags are skipped by
			// addTab, so there can be fewer tabs than entries.
			String[] tabs = tabConfig.getmTabLists();
			for (int i = 0; i < tabs.length; i++) {
				String tab = tabs[i];
				addTab(tab);
			}
		}

		// Brings the freshly created tab views up to date with the current badges.
		refreshTabBadges();
	}

	/**
	 * Maps a known tag to its title, icons and fragment class. The same tag goes on the spec and
	 * on the view, for the findViewWithTag lookups. Unknown tags add nothing, and "nearbypage" can
	 * only come from the config list.
	 */
	private void addTab(String tab) {
		if ("mainpage".equals(tab)) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("mainpage").setIndicator(
					createTabView(LocaleUtils.getString(R.string.tab_recommend),
							R.drawable.tab_recommend_normal, R.drawable.tab_recommend_selected, "mainpage"));
			tabsAdapter.addTab(tabSpec, HomeEntryLazyFragment.class, null);
		} else if ("feedspage".equals(tab)) {
			View tabView = createTabView(LocaleUtils.getString(R.string.tab_feeds), R.drawable.tab_feeds_normal, R.drawable.tab_feeds_selected, "feedspage");
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("feedspage").setIndicator(tabView);
			tabsAdapter.addTab(tabSpec, FeedsEntryLazyFragment.class, null);

			// Only the feeds tab listens for taps, so tapping it again while selected refreshes
			// the feeds.
			tabView.setOnTouchListener(new FeedsTabTouchListener(this));
		} else if ("nearbypage".equals(tab)) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("nearbypage").setIndicator(
					createTabView(LocaleUtils.getString(R.string.tab_nearby),
							R.drawable.tab_nearby_normal, R.drawable.tab_nearby_selected, "nearbypage"));
			tabsAdapter.addTab(tabSpec, NearByEntryLazyFragment.class, null);
		} else if ("articlepage".equals(tab)) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("articlepage").setIndicator(
					createTabView(LocaleUtils.getString(R.string.tab_article),
							R.drawable.tab_blog_normal, R.drawable.tab_blog_selected, "articlepage"));
			tabsAdapter.addTab(tabSpec, BlogEntryLazyFragment.class, null);
		} else if ("mepage".equals(tab)) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("mepage").setIndicator(
					createTabView(LocaleUtils.getString(R.string.tab_me),
							R.drawable.tab_me_normal, R.drawable.tab_me_selected, "mepage"));
			tabsAdapter.addTab(tabSpec, UserDetailEntryLazyFragment.class, null);
		}
	}

	protected void refreshTabBadges() {
		// Looked up by the view tag set in createTabView. Either can be null when the config
		// leaves that tab out.
		MainTabView feedsTab = (MainTabView) tabHost.getTabWidget().findViewWithTag("feedspage");
		MainTabView meTab = (MainTabView) tabHost.getTabWidget().findViewWithTag("mepage");

		if (feedsTab != null) {
			feedsTab.updateBadgeCount();
		}

		if (meTab != null) {
			meTab.updateFeedsDot();
		}
	}

	protected View createTabView(String title, int normalIcon, int selectedIcon, String tag) {
		// Inflated without a parent, because TabHost attaches it as the indicator.
		MainTabView tabView = (MainTabView) LayoutInflater.from(this).inflate(R.layout.common_tab, null);
		tabView.setTag(tag);
		tabView.setTitle(title);
		tabView.setIconStates(normalIcon, selectedIcon);

		return tabView;
	}

	@Override
	public void onNewMessage(String messageType) {
		MainTabView feedsTab = (MainTabView) tabHost.getTabWidget().findViewWithTag("feedspage");
		MainTabView meTab = (MainTabView) tabHost.getTabWidget().findViewWithTag("mepage");
		// "systemmsg" updates the me tab dot and "feedsmsg" updates the feeds badge. Other types
		// are ignored.
		if ("systemmsg".equals(messageType) && meTab != null) {
			meTab.updateFeedsDot();
		} else if ("feedsmsg".equals(messageType) && feedsTab != null) {
			feedsTab.updateBadgeCount();
		}
	}

	@Override
	public void onUnreadStateChanged() {
		MainTabView feedsTab = (MainTabView) tabHost.getTabWidget().findViewWithTag("feedspage");
		if (feedsTab != null) {
			feedsTab.updateRedDot();
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Logs the switch from the previous tag before currentTabTag is overwritten.
		AnalyticsTracker.getInstance().trackTabSwitch(this, currentTabTag, tabId);
		currentTabTag = tabId;
		// Logged-out feeds tab: show login, remember the index and go back. Going back fires this
		// method again for the old tab, which takes the else branch. Example: on tab 0 the user
		// taps feeds at 2, so pendingTab=2 and setCurrentTab(0) re-enters with "mainpage", setting
		// lastTab=0 and the pager to 0.
		if (!StringUtil.isEmpty(tabId) && "feedspage".equals(tabId) && !LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
			showLoginDialog();
			pendingTab = tabHost.getCurrentTab();
			tabHost.setCurrentTab(lastTab);
		} else {
			lastTab = tabHost.getCurrentTab();
			int currentTab = tabHost.getCurrentTab();
			// TabHost does not move the pager itself, so page and tab are kept in step here.
			viewPager.setCurrentItem(currentTab, false);
			LogicManagerProvider.getAlertLogicManager().showAlert(this, true);

			LogicManagerProvider.getStatLogicManager().reportItemClick("click_bottombar"
					, currentTab, tabId, "bottombar");

			trackTabClick(currentTab, tabId);


		}
	}

	private void showLoginDialog() {
		// On success the callback moves to pendingTab, and this method runs again with the user
		// now logged in.
		LoginDialogBuilder.with(this).setCallback(new LoginDismissListener(this)).show();
	}

	/**
	 * Turns a tag into a position using the config list if present, otherwise the default list.
	 * The position must match the tabs built by initTabs. onPageSelected sets the TabHost tab,
	 * which leads to onTabChanged and the pager move. If several entries match, the last one wins.
	 */
	public void selectTab(String tagName) {
		if (tabsAdapter != null) {
			UITabConfig tabConfig = LogicManagerProvider.getUiConfigLogicManager().getTabConfig();
			if (tabConfig != null && tabConfig.getmTabLists() != null) {
				String[] tabs = tabConfig.getmTabLists();
				for (int i = 0; i < tabs.length; i++) {
					if (tabs[i].equals(tagName)) {
						tabsAdapter.onPageSelected(i);
					}
				}
			} else {
				for (int i = 0; i < tabIds.length; i++) {
					if (tabIds[i].equals(tagName)) {
						tabsAdapter.onPageSelected(i);
					}
				}
			}
		}
	}

	public void refreshFeedsFragment(Class clazz) {
		Fragment fragment = findFragment(clazz);
		// Only a FeedsEntryLazyFragment is refreshed. Any other class, or none found, does
		// nothing.
		if (fragment != null && fragment instanceof FeedsEntryLazyFragment) {
			((FeedsEntryLazyFragment) fragment).refreshIfNeeded();
		}
	}

	@Override
	public void onRegionChanged(boolean isCurrentRegion, boolean refreshData) {
		initTabs();
	}

	@Override
	public void onUpdateFinished() {
		// Shown only when update info exists and the activity is still alive. The dialog cannot be
		// cancelled, and the cancel button is added only for a non-forced update, so a forced
		// update offers only the download.
		if (LogicManagerProvider.getSettingLogicManager().getUpdateInfo() != null && isAlive) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.update_check);
			dialog.setMessage(LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmChangelog());
			dialog.setPositiveButton(LocaleUtils.getString(R.string.alert_webview_download), new DownloadClickListener(this));

			if (!LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce())
				dialog.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@SuppressLint("InlinedApi")
	protected void launchUpdateIntent(Intent viewIntent, List<ResolveInfo> list) {
		Boolean market = false;
		for (ResolveInfo r : list) {
			if ("com.android.vending".equals(r.activityInfo.applicationInfo.packageName)) {
				market = true;
				viewIntent.setClassName(r.activityInfo.applicationInfo.packageName, r.activityInfo.name);
				startActivity(viewIntent);
				if (LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce())
					System.exit(0);
			}
		}
		if (!market) {
			startActivity(viewIntent);
			if (LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce())
				System.exit(0);
		}
	}

	protected void checkRegionChange() {
		// The region dialog appears only when consumeCityChanged returns true.
		if (LogicManagerProvider.getRegionLogicManager().consumeCityChanged()) {
			showRegionChangeDialog();
		}
	}

	protected void showRegionChangeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(LocaleUtils.getString(R.string.region_changed));
		// OK goes through RegionDialogClickListener to openRegionChooser. Cancel just closes the
		// dialog.
		builder.setPositiveButton(LocaleUtils.getString(R.string.ok), new RegionDialogClickListener(this));
		builder.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);
		builder.show();
	}

	protected void openRegionChooser() {
		Intent intent = new Intent(this, RegionChooseOnAppStartActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCurrentCityChanged(boolean isSuccess) {
		checkRegionChange();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handlers see every key, including back, whatever happens afterwards.
		for (InputEventListener listener : touchListeners) {
			listener.onKeyEvent(keyCode, event);
		}
		// Double-press to exit. A toast at t=0 ms means a press at 1500 ms goes to the default
		// handling, while a press at 2500 ms shows the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastHelper.show(this, LocaleUtils.getString(R.string.press_again_exit));
			lastBackPressTime = System.currentTimeMillis();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onChanged() {
		// A ToolKitListener change rebuilds the tabs the same way a region change does.
		initTabs();
	}

	@Override
	public void setEventHandler(InputEventListener eventHandler) {
		// Duplicates are kept, so a handler added twice gets every event twice.
		touchListeners.add(eventHandler);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		for (InputEventListener listener : touchListeners) {
			// Handler results are ignored, and the event is always dispatched normally afterwards.
			listener.onTouchEvent(event);
		}

		return super.dispatchTouchEvent(event);
	}

	@SuppressWarnings("unchecked")
	final Fragment findFragment(Class clazz) {
		if (clazz == null)
			return null;

		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);

				if (fragment != null && fragment.getClass().getName().equals(clazz.getName()))
					return fragment;
			}
		}
		return null;
	}

	void trackTabClick(int index, String tag) {
		String tabName = tag;
		String badgeType = "";
		String badgeNum = "";
		// Badge state sent with the click. The feeds tab reports "number" and the new count when
		// there are new messages, or "dot" and "0" when there are only unread feeds. The me tab
		// reports "dot" when there is a system message. Otherwise both stay "" and "".
		if ("feedspage".equals(tag)) {
			if (LogicManagerProvider.getMessageLogicManager().hasNewFeedsMessage()) {
				badgeType = "number";
				try {
					String messageStr = LogicManagerProvider.getMessageLogicManager().getFeedsMessageCountJson();
					if (messageStr == null) {
						// With no count JSON, no click event is sent at all.
						return;
					}
					JSONObject messageJson = new JSONObject(messageStr);
					// A count JSON like {"new_update_count":3} gives badgeNum "3".
					badgeNum = messageJson != null ? String.valueOf(JsonUtil.getInt(messageJson, "new_update_count")) : "0";
				} catch (JSONException e) {
					// On a parse failure the event is still sent, with badgeType "number" and an
					// empty badgeNum.
					e.printStackTrace();
				}
			} else if (LogicManagerProvider.getFeedsLogicManager().hasUnreadFeeds()) {
				badgeType = "dot";
				badgeNum = "0";
			}
		} else if ("mepage".equals(tag)) {
			if (LogicManagerProvider.getMessageLogicManager().hasNewSystemMessage()) {
				badgeType = "dot";
				badgeNum = "0";
			}
		} else {
			// Tabs without badges report "none" and "0".
			badgeType = "none";
			badgeNum = "0";
		}
		AnalyticsEvents.trackBottomBarClick(tabName, index, "bottombar", badgeType, badgeNum);
	}


}
