/*
 * Shows restaurant search results in a pull-to-refresh swipe list, with sort checkboxes and a top
 * bar of configurable highlight-tag icons, a filter button and a share button. initParams reads
 * the launch intent into searchCondition and a derived advanceCondition. Each sort, highlight or
 * filter change sends the adapter the merged result of getSearchCondition and starts a refresh.
 * The adapter reports back through onPageLoaded, which sets the empty or failure view and the
 * title suffix, and onRefreshStateChanged, which keeps the first five restaurants for sharing. In
 * pick mode a different adapter and swipe direction are used; in advance mode the edited advanced
 * condition is returned on back.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig.SearchResultBarUIConfig;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig.SearchResultButtonConfig;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchHighlightFilter;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullSwipeListActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.SearchFilterActivity;
import com.tencent.ibg.ipick.ui.activity.setting.RatingHelper;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeListView;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeScrollListener;
import com.tencent.ibg.ipick.ui.widget.IconCheckBox;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;

import java.util.ArrayList;

/**
 * 搜索结果列表
 */
public class SearchResultListActivity extends BasePullSwipeListActivity implements OnClickListener, RestaurantDetailCallback, 
SearchTipsRefreshListener, PageLoadListener, KeywordProvider, NoResultClickDelegate
{

	/**
	 * Base condition from the intent; the sort boxes rewrite its sort string, and the adapter gets
	 * it merged with advanceCondition through getSearchCondition.
	 */
	protected SearchCondition searchCondition;
	
	/**
	 * Attached to the swipe list in onCreate.
	 */
	protected SwipeScrollListener listListener = new SearchSwipeListener(this);
	
	/** 排序类型：0 默认，1 评分，2 距离，3 人均 */
	private int sortType = 0;
	
	
	/** 没有搜索结果视图 */
	protected NoResultView noResultView;
	
	/** 默认排序 */
	protected IconCheckBox sortDefaultBox;
	
	/** 人均排序 */
	protected IconCheckBox sortPriceBox;
	
	/** 附近排序 */
	protected IconCheckBox sortNearbyBox;
	
	/** 评分排序 */
	protected IconCheckBox sortRankBox;
	
	/** 是否为选择餐厅模式 */
	protected boolean isRestaurantTypeMode;
	
	/** 标题 */
	private TextView titleView;

	/**
	 * Price direction: false sends "spending asc" with the up icon, true sends "spending desc"
	 * with the down icon; it flips only when the price box is clicked while price sort is already
	 * active.
	 */
	private boolean priceAsc;

	/**
	 * Same scheme as priceAsc for "dist asc" and "dist desc".
	 */
	private boolean distanceAsc;

	/**
	 * Same scheme as priceAsc for "f_rating", but initParams starts it at true, so the first rank
	 * click sorts "f_rating desc".
	 */
	private boolean ratingAsc;

	// 高级条件的搜索条件
	private SearchAdvanceCondition advanceCondition;
	
	/**
	 * True whenever the intent carries KEY_IS_ADVANCE_MODE, whatever its value; it forces
	 * hideFilter on and makes finishWithResult return advanceCondition.
	 */
	private boolean advanceMode;
	
	/** 结果条*/
	private LinearLayout barContainer;
	
	/**
	 * Base title; onPageLoaded appends the adapter's suffix to it unless disableResultFlag is
	 * nonzero.
	 */
	protected String naviTitle = "";
	
	/**
	 * Nonzero keeps the title free of the result suffix; it is also passed into the share
	 * parameters.
	 */
	protected int disableResultFlag = 0;
	
	/**
	 * When true, no filter button is added and no guidance popup is shown; also passed into the
	 * share parameters.
	 */
	protected boolean hideFilter = false;
	
	/**
	 * Recreated on every onResume and unregistered in onPause, so one observer is registered at a
	 * time.
	 */
	private SuccessDialogObserver contactsObserver;
	
	/**
	 * Registers and unregisters contactsObserver for contact data changes.
	 */
	private ObserverRegistry contactsRegistrar = new ObserverRegistry(this);
	
    /**
     * Cleared by resetSuccessDialogShown.
     */
    boolean successDialogShown = false;
    
    /**
     * Non-null only while the popup is showing; showGuidance creates it only when null and
     * hideGuidance dismisses and clears it.
     */
    private GuidanceTipsPopup guidanceView;
    
    /** 分享按钮配置 */
    SearchResultBarUIConfig shareButtonConfig;
    
    /** 分享按钮 */
    NetworkImageView shareButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The views below are looked up after this call, so the base class must have already set
		// the content layout.
		super.onCreate(savedInstanceState);
        // Builds the title and the result bar before the sort boxes.
        initListView();
        initSortBoxes();
        // 初始化没有结果显示
        noResultView = (NoResultView)findViewById(R.id.sr_no_result_view);
        noResultView.setClickDelegate(this);
        
        // 下拉监听
        SwipeListView swipeListView = (SwipeListView)pullToRefreshView.getRefreshableView();
        swipeListView.setSwipeScrollListener(listListener);
        // Puts the list into the refreshing state for the first load; each later condition change
        // repeats this call to reload with the new condition.
        pullToRefreshView.setRefreshing(true);
        
        // Pick mode lets rows swipe right only; otherwise they swipe left only.
        if (isRestaurantTypeMode)
        {
        	setSwipeRightOnly();
        }
        else
        {
        	setSwipeLeftOnly();
        }
        
        // Paired with removeDetailCallback in onDestroy; onDetailLoaded then redraws the list.
        LogicManagerProvider.getRestaurantLogicManager().addDetailCallback(this);
        
        RatingHelper.promptRating(this);
	}
	
	/**
	 * Shows the filter tip once per key version, and only when the filter button exists and pick
	 * mode is off. It is called on every load-state change, so the version check and the null
	 * check keep it from showing twice. The filter button is added only when hideFilter is false,
	 * so the anchor lookup on title_filter finds a view here.
	 */
	private void showGuidance() {
		if (!hideFilter && !isRestaurantTypeMode) {
			if (VersionCheck.isKeyVersionMismatch("SearchResultListActivity")
					&& guidanceView == null) {
				guidanceView = GuidanceTipsPopup.create(SearchResultListActivity.this);
				// Left padding is the screen width minus one filter icon; the last argument moves
				// the tip left by the share button width plus a margin when that button exists,
				// and by 0 otherwise.
				int padding = DeviceInfo.getScreenWidth(this) -  getResources().getDimensionPixelSize(R.dimen.search_filter_icon_size);
				guidanceView.showTextWithPadding(LocaleUtils.getString(R.string.SEARCH_FILTER_TIPS), padding, 2, shareButton== null ? 0 :
					shareButton.getMeasuredWidth() + LocaleUtils.getPixelSizeOrInteger(R.dimen.IconMarginValue))
						.showBelow(barContainer.findViewById(R.id.title_filter));
				// Stores the current version so the mismatch check fails on later calls.
				VersionCheck.saveKeyVersion("SearchResultListActivity");
			}
		}
	}
	
	
	private void hideGuidance() {
		if (guidanceView != null) {
			guidanceView.dismiss();
			guidanceView = null;
		}
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters before the base teardown so no detail callback reaches a destroyed activity.
		LogicManagerProvider.getRestaurantLogicManager().removeDetailCallback(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// A fresh observer on a new main-thread Handler each resume; onPause unregisters it.
		contactsObserver = new SuccessDialogObserver(SearchResultListActivity.this, new Handler());
		contactsRegistrar.registerObserver(ContactsContract.Data.CONTENT_URI, contactsObserver);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// 取消
		if (contactsObserver != null && contactsRegistrar != null) {
			contactsRegistrar.unregisterObserver(contactsObserver);
		}
		
		// Dismisses the tip so the popup does not outlive the paused window.
		hideGuidance();
	}
	
	@Override
	public void initParams()
	{
		// With no intent, the fields keep their defaults and advanceCondition is built from a null
		// searchCondition.
		Intent intent = this.getIntent();
		if(intent != null)
		{
			searchCondition = (SearchCondition)intent.getSerializableExtra("KEY_SEARCH_CONDITION");
			// Pick mode comes from the shared manager, not from the intent.
			isRestaurantTypeMode = ChooseRestaurantTypeManager.getInstance().isGoForPick();
			naviTitle = intent.getStringExtra("KEY_NAVI_TITLE");
			hideFilter = intent.getBooleanExtra("KEY_IS_HIDE_FILTER", false);
			disableResultFlag = intent.getIntExtra("KEY_DISABLE_RESULT", 0);
			advanceMode = intent.hasExtra("KEY_IS_ADVANCE_MODE");
			// 如果是进入高级选修的话
			if (advanceMode && !hideFilter) {
				hideFilter = true;
			}
		}
		// Derived from the base condition; later replaced wholesale by the filter screen's result
		// in onActivityResult.
		advanceCondition = new SearchAdvanceCondition(searchCondition);
		priceAsc = false;
		distanceAsc = false;
		ratingAsc = true;
	}
	

    @Override
    public BaseListAdapter createAdapter()
    {
    	// Created once and reused. Other methods cast it to SearchResultsProvider, so both adapter
    	// classes must implement that type.
    	if (adapter == null) {
    		// Normal mode uses SearchResultAdapter2; pick mode uses SearchResultAdapter, and
    		// returnSelectedRestaurant casts to match.
    		if (!isRestaurantTypeMode) {
    			adapter = new SearchResultAdapter2(this, searchCondition);
    			((SearchResultAdapter2)adapter).setListener((PageLoadListener)this);
    		} else {
    			adapter = new SearchResultAdapter(this, searchCondition);
    			((SearchResultAdapter)adapter).setPageListener(this);
    		}
    	}
        
        return adapter;
    }

    @Override
    public int getLayoutId()
    {
    	return R.layout.activity_search_result;
    }
    
    protected void initListView()
	{
		titleView = (TextView)findViewById(R.id.navi_middle);
		titleView.setTextColor(0xFFFFFFFF);
		// Falls back to the localized default title when the intent gave none.
		if(StringUtil.isEmpty(naviTitle))
		{
			naviTitle = LocaleUtils.getString(R.string.SEARCH_NAVI_TITLE);
		}
		titleView.setText(naviTitle);
		
		// 绑定返回
		View backView = findViewById(R.id.navi_left);
        backView.setOnClickListener(new SearchResultClickListener(SearchResultListActivity.this));
        barContainer = (LinearLayout) findViewById(R.id.search_result_bar_container);
        // Needs barContainer, which is assigned on the line before.
        refreshResultBar();
	}
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean result = true;
        
        // Back is consumed here so that advance mode can attach its result before finishing; other
        // keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	finishWithResult();
        	return result;
        }
        
        result = super.onKeyUp(keyCode, event);

        return result;
	}
	
	/**
	 * Only advance mode sets a result, with advanceCondition under KEY_SEARCH_CONDITION; otherwise
	 * it finishes with no result set.
	 */
	final void finishWithResult() {
		if (advanceMode) {
	    	Intent data4List = new Intent();
	    	data4List.putExtra("KEY_SEARCH_CONDITION", advanceCondition);
	    	setResult(RESULT_OK, data4List);
    	}
		finish();
	}

	/**
	 * Rebuilds the bar from scratch. Share goes last because addShareButton uses the
	 * shareButtonConfig that addBarButtons captures.
	 */
	private void refreshResultBar() {
		barContainer.removeAllViews();
		addBarButtons(LogicManagerProvider.getSearchLogicManager().getResultBarConfig());
		addFilterButton();
		addShareButton();
	}
	
	/**
	 * Adds one icon per visible, non-share config, with each icon's checked state taken from the
	 * current advanceCondition.
	 */
	private void addBarButtons(SearchResultBarConfig config) {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.IconMarginValue), 0,0,0);
		if (!ModuleUtils.isListEmpty(config.getBarUIConfigs())) {
			for (int i = 0; i < config.getBarUIConfigs().size(); i++) {
				SearchResultBarUIConfig uiConfig = config.getBarUIConfigs().get(i);
				SearchResultButtonConfig itemConfig = uiConfig.getmSearchResultButtonInfo();
				Boolean isShow;
				if (config != null) {
                	
                	// The channel map overrides the default: with map {"5": false} and default
                	// true, channel "5" hides the button and channel "7" shows it.
                	isShow = !uiConfig.getmChannelIdMap().containsKey(searchCondition.getmChannelId()) ? uiConfig.ismDefaultStatue() : uiConfig.getmChannelIdMap().get(searchCondition.getmChannelId());
                	
                    if (isShow) {
                        // The share entry is only remembered here; addShareButton draws it after
                        // the filter button.
                        if(uiConfig.getmType().equalsIgnoreCase("share")) {
                        	shareButtonConfig = uiConfig;
                        } else {
                        	// A config without button info has no tag id or icons, so it is
                        	// skipped.
                        	if (itemConfig == null) {
                        		continue;
                        	}
                    		SearchHighlightFilter filter = new SearchHighlightFilter();
                    		filter.setmId(itemConfig.getmTagId());
                    		// Marks the icon checked when advanceCondition already holds a
                    		// highlight filter with this tag id, as ModuleUtils.containsModule
                    		// judges it.
                    		uiConfig.setIsChecked(ModuleUtils.containsModule(filter, advanceCondition.getmSearchHighlightFilter()));
                    		NetworkImageView icon = new NetworkImageView(this);
                    		int iconSize = LocaleUtils.getPixelSizeOrInteger(R.dimen.TopbarSecondFavIconSize);
                    		// Width scales with the config ratio, for example a 48px icon size
                    		// with ratio 1.5 gives a 72px by 48px icon.
                    		LayoutParams iconLp = new LayoutParams((int) (iconSize * itemConfig.getmRatio()), iconSize);
                    		iconLp.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.IconMarginValue), 0,0,0);
                    		// The tag is how onClick tells these icons apart from id-based
                    		// buttons.
                    		icon.setTag(uiConfig);
                    		icon.setRoundCorners(0);
                    		int i2 = LocaleUtils.getPixelSizeOrInteger(R.dimen.IconPadding1Value);
                    		icon.setPadding(i2, i2, i2, i2);
                    		icon.setScaleType(ScaleType.FIT_CENTER);
                    		icon.loadImage(uiConfig.isChecked() ? itemConfig.getmSelectedIconUrl() : itemConfig.getmNormalIconUrl());
                    		icon.setOnClickListener(this);
                    		barContainer.addView(icon, iconLp);
                        }
                	}
				}
			}
		}
	}
	
	private void addShareButton() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.IconMarginValue), 0,0,0);
		// Nothing is drawn without a captured share config that has button info.
		if (shareButtonConfig != null && shareButtonConfig.getmSearchResultButtonInfo() != null) {
			SearchHighlightFilter filter = new SearchHighlightFilter();
    		filter.setmId(shareButtonConfig.getmSearchResultButtonInfo().getmTagId());
    		shareButtonConfig.setIsChecked(ModuleUtils.containsModule(filter, advanceCondition.getmSearchHighlightFilter()));
    		shareButton = new NetworkImageView(this);
    		int iconSize = LocaleUtils.getPixelSizeOrInteger(R.dimen.TopbarSecondFavIconSize);
    		lp.width = (int) (iconSize * shareButtonConfig.getmSearchResultButtonInfo().getmRatio());
    		lp.height = iconSize;
    		// The id routes clicks to the title_share case in onClick.
    		shareButton.setId(R.id.title_share);
    		shareButton.setRoundCorners(0);
    		// Disabled and hidden while no restaurants are collected; onRefreshStateChanged
    		// updates both states after each refresh.
    		shareButton.setEnabled(!ModuleUtils.isListEmpty(shareRestaurants));
    		shareButton.loadImage(shareButtonConfig.getmSearchResultButtonInfo().getmNormalIconUrl(),
    				LocaleUtils.getDrawable(R.drawable.bg_thumbnail_default));
    		shareButton.setVisibility(ModuleUtils.isListEmpty(shareRestaurants) ? View.GONE : View.VISIBLE);
    		shareButton.setOnClickListener(this);
    		barContainer.addView(shareButton, lp);
		}
	}
	
	private void addFilterButton() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.IconMarginValue), 0,0,0);
		if (!hideFilter) {
			View v = NavigationItemFactory.createView(this, NavigationItemType.IC_MENU_FILTER);
			// The id is both the onClick case and the anchor for the guidance popup.
			v.setId(R.id.title_filter);
			v.setOnClickListener(this);
			barContainer.addView(v, lp);
		}
	}
	
	protected void initSortBoxes() {
		sortDefaultBox = (IconCheckBox)findViewById(R.id.checkbox_sort_default);
		sortPriceBox = (IconCheckBox)findViewById(R.id.checkbox_sort_price);
		sortNearbyBox = (IconCheckBox)findViewById(R.id.checkbox_sort_nearby);
		sortRankBox = (IconCheckBox)findViewById(R.id.checkbox_sort_rank);
		// The default box shows only its label; the other three use their icons to show sort
		// direction.
		sortDefaultBox.setIconVisible(false);
		sortDefaultBox.setLabel(LocaleUtils.getString(R.string.SEARCH_RESULT_SORTBOX_TITLE_DEFAULT));
		sortPriceBox.setLabel(LocaleUtils.getString(R.string.SEARCH_RESULT_SORTBOX_TITLE_PRICE));
		sortNearbyBox.setLabel(LocaleUtils.getString(R.string.SEARCH_RESULT_SORTBOX_TITLE_NEARBY));
		sortRankBox.setLabel(LocaleUtils.getString(R.string.SEARCH_RESULT_SORTBOX_TITLE_RANK));
		
		sortPriceBox.setOnClickListener(this);
		sortNearbyBox.setOnClickListener(this);
		sortRankBox.setOnClickListener(this);
		sortDefaultBox.setOnClickListener(this);
		
		// Up icons match the initial false values of priceAsc and distanceAsc; the rank icon is
		// set on its first click.
		sortNearbyBox.setIcon(R.drawable.ic_sort_up);
		sortPriceBox.setIcon(R.drawable.ic_sort_up);

		updateSortSelection(sortType);
	}

	/**
	 * Checks the box for the given type and unchecks the other three; a value outside 0 to 3
	 * leaves all boxes unchanged.
	 */
	private void updateSortSelection(int sortType) {
		switch (sortType) {
		case 0:
			sortDefaultBox.setChecked(true);
			sortRankBox.setChecked(false);
			sortNearbyBox.setChecked(false);
			sortPriceBox.setChecked(false);
			break;
		case 1:
			sortRankBox.setChecked(true);
			sortDefaultBox.setChecked(false);
			sortNearbyBox.setChecked(false);
			sortPriceBox.setChecked(false);
			break;
		case 2:
			sortNearbyBox.setChecked(true);
			sortDefaultBox.setChecked(false);
			sortRankBox.setChecked(false);
			sortPriceBox.setChecked(false);
			break;
		case 3:
			sortPriceBox.setChecked(true);
			sortDefaultBox.setChecked(false);
			sortNearbyBox.setChecked(false);
			sortRankBox.setChecked(false);
			break;
		}
	}
	
	/**
	 * Returns a new object on each call combining the base and advanced conditions, so fields set
	 * on the result, as onClick does, are set on that new object.
	 */
	public SearchCondition getSearchCondition() {
		SearchCondition condition = new SearchCondition();
		condition.addCondition(searchCondition);
		condition.addAdvanceCondition(advanceCondition);
		return condition;
	}
	
	/**
	 * 返回选中的餐厅
	 */
	protected void returnSelectedRestaurant(int keyIndex)
	{
		RestaurantSummary restaurant = null;
		if (!isRestaurantTypeMode)
		{
			restaurant = ((SearchResultAdapter2)adapter).getRestaurantAt(keyIndex);
		}
		else
		{
			restaurant = ((SearchResultAdapter)adapter).getRestaurantAt(keyIndex);
		}
		
		if(restaurant != null)
		{
			Intent data = new Intent();
			data.putExtra("KEY_RESTAURANT_ID", restaurant.getmRestaurantId());
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}
    
	/**
	 * 打开餐厅详情
	 */
	protected void openRestaurantDetail(int keyIndex)
	{
		// Does nothing when no restaurant is at keyIndex; otherwise it closes swiped rows, logs
		// the click and opens the detail screen.
		RestaurantSummary restaurant = ((SearchResultsProvider)adapter).getRestaurantAt(keyIndex);
		if(restaurant != null)
		{
			closeOpenedItems();
			String sourceInfo = restaurant.getmRestaurantId();
			AnalyticsTracker.getInstance().trackRestaurantClick(this, sourceInfo);
			ActionPerformerFactory.performAction("restaurantdetail", restaurant.getmRestaurantId(), this);
		}
	}
    
	@Override
	public void onClick(View v)
	{
		// Bar icons are recognised by their config tag; every other view is dispatched by id.
		if (v.getTag() != null && v.getTag() instanceof SearchResultBarUIConfig) {
			closeOpenedItems();
			SearchResultBarUIConfig uiConfig = (SearchResultBarUIConfig) v.getTag();
			// Flips the checked state and adds or removes the matching tag filter in
			// advanceCondition, so the icon and the condition stay in step.
			uiConfig.setIsChecked(!uiConfig.isChecked());
			SearchHighlightFilter filter = new SearchHighlightFilter();
			filter.setmId(uiConfig.getmSearchResultButtonInfo().getmTagId());
			advanceCondition.addOrRemoveHighlightFilter(filter);
			if (uiConfig.isChecked()) {
				((NetworkImageView)v).loadImage(uiConfig.getmSearchResultButtonInfo().getmSelectedIconUrl());
			} else {
				((NetworkImageView)v).loadImage(uiConfig.getmSearchResultButtonInfo().getmNormalIconUrl());
			}
			SearchCondition condition = getSearchCondition();
			// When the last highlight filter is removed, the merged condition's extend tags are
			// emptied as well.
			if (ModuleUtils.isListEmpty(advanceCondition.getmSearchHighlightFilter())) {
				condition.setmExtendTags("");
			}
			// FROM_HIGHLIGHT marks a search triggered from the highlight bar. onActivityResult uses
			// FROM_FILTER for the filter screen.
			condition.setmFrom(SearchCondition.FROM_HIGHLIGHT);
			((SearchResultsProvider)adapter).setSearchCondition(condition);
	        pullToRefreshView.setRefreshing(true);
		} else {
			switch(v.getId())
			{
			case R.id.title_filter:
				closeOpenedItems();
				// Request code 0 is handled in onActivityResult, which takes the returned advanced
				// condition.
				Intent i = new Intent(getApplicationContext(), SearchFilterActivity.class);
				i.putExtra("KEY_SEARCH_CONDITION", searchCondition);
				i.putExtra("KEY_SEARCH_ADVANCE_CONDITION", advanceCondition);
				this.startActivityForResult(i, 0);
				break;
			case R.id.checkbox_sort_price:
				// Direction flips only on a repeat click. From default, the first click gives
				// "spending asc" and the second "spending desc". Leaving price sort and returning
				// keeps the last direction.
				if (sortType == 3) {
					priceAsc = !priceAsc;
				}
				sortType = 3;
				updateSortSelection(sortType);
				if (!priceAsc) {
					searchCondition.setmSort("spending asc");
					sortPriceBox.setIcon(R.drawable.ic_sort_up);
				} else {
					searchCondition.setmSort("spending desc");
					sortPriceBox.setIcon(R.drawable.ic_sort_down);
				}
				((SearchResultsProvider) adapter).setSearchCondition(getSearchCondition());
				pullToRefreshView.setRefreshing(true);
				// Reports the new sort type (3 here) as the item value.
				LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType,
						"pricesort", "searchresultsort");
				break;
			case R.id.checkbox_sort_nearby:
				// Same toggle rule as price: a repeat click flips, while a click from another sort
				// keeps the last direction.
				if (sortType == 2) {
					distanceAsc = !distanceAsc;
				}
				sortType = 2;
				updateSortSelection(sortType);
				if (!distanceAsc) {
					searchCondition.setmSort("dist asc");
					sortNearbyBox.setIcon(R.drawable.ic_sort_up);
				} else {
					searchCondition.setmSort("dist desc");
					sortNearbyBox.setIcon(R.drawable.ic_sort_down);
				}
				((SearchResultsProvider) adapter).setSearchCondition(getSearchCondition());
				pullToRefreshView.setRefreshing(true);
				LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType,
						"nearbysort", "searchresultsort");
				break;
			case R.id.checkbox_sort_rank:
				// Because ratingAsc starts true, the first rank click sorts "f_rating desc" with
				// the down icon.
				if (sortType == 1) {
					ratingAsc = !ratingAsc;
				}
				sortType = 1;
				updateSortSelection(sortType);
				if (!ratingAsc) {
					searchCondition.setmSort("f_rating asc");
					sortRankBox.setIcon(R.drawable.ic_sort_up);
				} else {
					searchCondition.setmSort("f_rating desc");
					sortRankBox.setIcon(R.drawable.ic_sort_down);
				}
				((SearchResultsProvider) adapter).setSearchCondition(getSearchCondition());
				pullToRefreshView.setRefreshing(true);
				LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType,
						"ranksort", "searchresultsort");
				break;
			case R.id.checkbox_sort_default:
				// Clears the sort string; the stored direction flags are kept for the next time
				// each sort is chosen.
				sortType = 0;
				searchCondition.setmSort("");
				updateSortSelection(sortType);
				((SearchResultsProvider) adapter).setSearchCondition(getSearchCondition());
				pullToRefreshView.setRefreshing(true);
				LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType,
						"defaultsort", "searchresultsort");
				break;
			case R.id.title_share:
				closeOpenedItems();
				shareResults();
				break;
			default:
				break;
			}
			// Runs after every id-based click, including the filter and share buttons and
			// unmatched ids, and logs the current sort string or "default" when it is empty.
			String wordName = StringUtil.isEmpty(searchCondition.getmSort()) ? "default" : searchCondition.getmSort();
			AnalyticsTracker.getInstance().trackSortClick(this, wordName);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled results change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				// Unlike the highlight path, this marks the base condition itself, so FROM_FILTER
				// stays on searchCondition for later merges.
				searchCondition.setmFrom(SearchCondition.FROM_FILTER);
				// Assumes the filter screen returned an intent carrying the advanced condition.
				advanceCondition = (SearchAdvanceCondition) intent.getSerializableExtra("KEY_SEARCH_ADVANCE_CONDITION");
				// Rebuilds the bar so the icons' checked states match the new filters.
				refreshResultBar();
				SearchCondition condition = getSearchCondition();
				((SearchResultsProvider) adapter).setSearchCondition(condition);
		        pullToRefreshView.setRefreshing(true);
			} else if (requestCode == 21) {
				// Results for request code 21 are passed straight through to this screen's caller,
				// but only while pick mode is on.
				if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}
	
	// 搜索结果数目
	private int resultCount = 0;
	
	@Override
	public void onPageLoaded(int totalCount, int curCount, Boolean isDataRequestSuccess, String titleSuffix)
	{
		// Keeps the loaded count, not the total, and shareResults uses it in its title.
		resultCount = curCount;
		// Any positive total shows the list; otherwise the empty view shows "DEFAULT" on a
		// successful request or "REQUEST_FAIL" on a failed one.
		if(totalCount > 0)
		{
			pullToRefreshView.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
		}
		else
		{
			pullToRefreshView.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
			if(isDataRequestSuccess)
			{
				noResultView.applyResultType("DEFAULT");
			}
			else
			{
				noResultView.applyResultType("REQUEST_FAIL");
			}
		}
		
		
		if(titleView != null)
		{
			// With the flag at 0 and suffix " (12)", the title reads naviTitle + " (12)"; a null
			// suffix adds nothing.
			if(disableResultFlag == 0)
			{
				titleView.setText(naviTitle + (titleSuffix == null ? "" : titleSuffix));
			}
			else
			{
				titleView.setText(naviTitle);
			}
		}
	}
	
	
	@Override
	public void onActionClick()
	{
		// Triggered from the no-result view's action and reloads the current search.
		if(adapter != null)
		{
			adapter.reload();
		}
	}

	
	@Override
	public void onDetailLoaded(RestaurantDetail detail)
	{
		// Redraws the rows after a restaurant detail load reported by the logic manager.
		if(adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getKeyword()
	{
		// Returns the sort string of the adapter's condition, or "" when there is no adapter or no
		// condition.
		if (this.adapter != null) {
			SearchCondition sc = ((SearchResultsProvider)adapter).getSearchCondition();
			if (sc == null) {
				return "";
			}
			return sc.getmSort();
		}
		return "";
	}

	@Override
	public void resetSuccessDialogShown() {
		// Lets the success dialog show again.
		successDialogShown = false;
	}
	
	@Override
	public void onLoadStateChanged(boolean isLoading) {
		super.onLoadStateChanged(isLoading);
		// Runs on each load-state change; showGuidance's own checks limit the tip to one display.
		showGuidance();
	}
	
	/**
	 * Holds at most five restaurants, refilled after every refresh and read by the share button
	 * and shareResults.
	 */
	private ArrayList<RestaurantSummary> shareRestaurants = new ArrayList<RestaurantSummary>();
	@Override
	public void onRefreshStateChanged(boolean isDataLoaded) {
		super.onRefreshStateChanged(isDataLoaded);
		// Takes the first five RestaurantSummary items and skips other item types; items [header,
		// r1 to r7] give r1 to r5.
		shareRestaurants.clear();
		if (((SearchResultsProvider)adapter).getItems() !=null) {
			int i = 0;
			for (Object item : ((SearchResultsProvider) adapter).getItems()) {
				if (item instanceof RestaurantSummary) {
					i++;
					if (i <= 5) {
						shareRestaurants.add((RestaurantSummary) item);
					} else {
						break;
					}
				}
			}
		}
		
		// The button exists only when a share config was shown in the bar.
		if (shareButton != null) {
			shareButton.setEnabled(!ModuleUtils.isListEmpty(shareRestaurants));
			shareButton.setVisibility(ModuleUtils.isListEmpty(shareRestaurants) ? View.GONE : View.VISIBLE);
		}
	}
	
	protected void shareResults() {
		// Does nothing when no restaurants are collected.
		if (!ModuleUtils.isListEmpty(shareRestaurants)) {
			// The count is capped in the title: 42 prints as 42 and 350 prints as "300+".
			String title = String.format(LocaleUtils.getString(R.string.SHARE_SEARCHRESULT_TITLE), resultCount > 300 ? "300+" : resultCount);
			String desc = "";
			// Joins names with "、" and ends with ".", so names A, B and C give "A、B、C.".
			for (int i = 0; i < shareRestaurants.size(); i++) {
				if (i == shareRestaurants.size() -1) {
					desc += shareRestaurants.get(i).getmName() +".";
				} else {
					desc += shareRestaurants.get(i).getmName() + "、";
				}
			}
			// The first collected restaurant supplies both image sizes.
			String searchPic = shareRestaurants.get(0).getmPicUrl();
			// The share data is built from the adapter's current condition, which includes the
			// latest sort and filters.
			ShareDialog.create(this)
			.setShareType("searchresult")
			.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_SEARCH_RESULT)
			.setShareData(ShareJsonBuilder.buildSearchParams(((SearchResultsProvider) adapter).getSearchCondition(), title, hideFilter, disableResultFlag))
			.setTitle(title)
			.setDescription(desc)
			.setUrl(ImageUrlUtils.withSize180(searchPic))
			.setThumbUrl(ImageUrlUtils.withSize480(searchPic))
			.buildDialog()
			.show();
			AnalyticsEvents.trackTopbarShareButton(LocaleUtils.getString(R.string.SEARCH_RESULT));
		}
	}
}
