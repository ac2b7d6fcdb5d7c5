/*
 * Shows nearby restaurants in a lazily loaded fragment. It keeps a base search condition (wildcard
 * keyword, nearby flag) and an advanced filter condition, merges them in buildSearchCondition, and
 * hands the result to a SearchResultAdapter2 that pages results into a pull-to-refresh swipe list.
 * Top-bar highlight buttons, the filter screen (answered through onActivityResult) and four sort
 * check boxes each change these conditions and then restart loading with setRefreshing. The
 * adapter reports back through onPageLoaded, onRefresh, onLoadStateChanged and onLoadMore, which
 * switch between the list and a no-result view, keep up to five restaurants for sharing and show a
 * one-time pull guidance popup.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchFilter;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchHighlightFilter;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.AdapterStateListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.search.PageLoadListener;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultAdapter2;
import com.tencent.ibg.ipick.ui.activity.search.advance.NearbyFilterActivity;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeListView;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeScrollListener;
import com.tencent.ibg.ipick.ui.widget.IconCheckBox;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 附近餐厅列表搜索控制器
 */
public class NearByEntryLazyFragment extends BaseLazyLoadFragment implements View.OnClickListener, AdapterStateListener, PageLoadListener,
        NoResultClickDelegate, PullToRefreshListener<SwipeListView> {
    // 搜索条件
    protected SearchCondition searchCondition;
    /**
     * Advanced filter state, including the highlight filters toggled by top-bar buttons.
     * onActivityResult replaces the whole object with the one returned by the filter screen, and
     * each buildSearchCondition call reads whichever object is current.
     */
    protected SearchAdvanceCondition advanceCondition;
    /**
     * The list wrapper and the views below are only assigned in initView, so any path that can run
     * before the view exists must null-check them, as refreshList and onUserVisible do.
     */
    protected PullToRefreshSwipeListView pullToRefreshList = null;
    protected SwipeListView listView;
    protected NoResultView noResultView;
    private TextView resultCountView;
    private LinearLayout topBarContainer;
    private NetworkImageView shareButton;
    protected IconCheckBox defaultSortCheckBox;
    protected IconCheckBox priceSortCheckBox;
    protected IconCheckBox rankSortCheckBox;
    protected IconCheckBox distanceSortCheckBox;
    /**
     * Created in initView with the base searchCondition and registered for both page and state
     * callbacks; later conditions reach it only through setSearchCondition.
     */
    protected SearchResultAdapter2 adapter = null;
    // 结果标题前缀
    protected String resultTitlePrefix = "";

    // 结果数量
    private int resultCount;
    // 排序类型: 0--推荐, 1--口味排序, 2--距离排序, 3--人均排序
    private int sortType = 0;
    // 升序降序标记
    private boolean priceAscending, rankAscending, distanceAscending;
    // 是否可关闭
    protected Boolean closeable = false;
    // 列表滚动监听
    protected SwipeScrollListener scrollListener;
    // 引导提示
    private GuidanceTipsPopup guidanceView;
    // onResume刷新
    protected boolean needRefreshOnResume = false;
    // 用于share的restaurant
    private ArrayList<RestaurantSummary> restaurants = new ArrayList<RestaurantSummary>();
    /**
     * The bar entry of type share, captured by addBarButtons and turned into the real share button
     * by addShareButton, so it must be filled before that call.
     */
    private SearchResultBarConfig.SearchResultBarUIConfig shareButtonConfig;
    // 额外的 filter
    private HashMap<String, SearchFilter> extraFilters;

    /**
     * The scroll listener is made at construction, before any view exists, and is attached to the
     * swipe list in initView.
     */
    public NearByEntryLazyFragment() {
        scrollListener = new ListScrollListener(this);
    }

    // 创建实例
    public static NearByEntryLazyFragment newInstance(Bundle bundle) {
        // A null bundle leaves the arguments unset rather than storing null.
        NearByEntryLazyFragment fragment = new NearByEntryLazyFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化搜索条件
        this.searchCondition = new SearchCondition();
        this.advanceCondition = new SearchAdvanceCondition();

        // A wildcard keyword with the nearby flag and FROM_NEARBY source makes the base condition
        // a keyword-free nearby query; sort and filters are layered on later.
        this.searchCondition.setmKeyword("*");
        this.searchCondition.setmIsSearchNearBy(1);
        this.searchCondition.setmFrom(SearchCondition.FROM_NEARBY);
        // With these starting flags the first tap on each sort gives distance "dist asc", price
        // "spending asc" and rank "f_rating desc", because onClick picks asc when a flag is false.
        priceAscending = false;
        distanceAscending = false;
        rankAscending = true;
    }

    /**
     * Reads closeable only here, at view creation, so setCloseable must be called before the view
     * is built for the close button to show. The title starts as the bare prefix, and onPageLoaded
     * later appends the count text.
     */
    protected void initTopBar(View view) {
        resultCountView = (TextView) view.findViewById(R.id.frag_search_result_count);
        resultCountView.setTextColor(Color.WHITE);
        resultTitlePrefix = LocaleUtils.getString(R.string.nearby_title);
        resultCountView.setText(resultTitlePrefix);

        topBarContainer = (LinearLayout) view.findViewById(R.id.frag_search_topbar_button_container);

        if (closeable) {
            view.findViewById(R.id.frag_search_result_close_button).setOnClickListener(this);
            view.findViewById(R.id.frag_search_result_close_button).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.frag_search_result_close_button).setVisibility(View.GONE);
        }

        refreshTopBar();
    }

    /**
     * Rebuilds the whole top bar, both at view creation and after the filter screen returns, so
     * the checked states follow the current advanceCondition. Order matters: addBarButtons runs
     * first because it captures shareButtonConfig, which addShareButton reads, and the share
     * button goes in last, after the filter icon.
     */
    private void refreshTopBar() {
        // 清空原有内容
        topBarContainer.removeAllViews();

        // 业务 UI
        SearchResultBarConfig barConfig = LogicManagerProvider.getSearchLogicManager().getResultBarConfig();
        addBarButtons(barConfig);

        addFilterButton();

        addShareButton();
    }

    /**
     * Adds one image button per visible bar entry, all with the same left margin.
     */
    private void addBarButtons(SearchResultBarConfig config) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.top_bar_btn_margin_left), 0, 0, 0);

        if (!ModuleUtils.isListEmpty(config.getBarUIConfigs())) {
            for (int i = 0; i < config.getBarUIConfigs().size(); i++) {
                final SearchResultBarConfig.SearchResultBarUIConfig buttonConfig = config
                        .getBarUIConfigs().get(i);
                final SearchResultBarConfig.SearchResultButtonConfig buttonContentConfig = buttonConfig.getmSearchResultButtonInfo();
                // Visibility comes from the channel map entry for the current channel id, falling
                // back to the default status when the channel has no entry. For example, with map
                // {"5": false}, channel "5" is hidden even if the default is true, while channel
                // "7" follows the default.
                if (config == null || !(buttonConfig.getmChannelIdMap().containsKey(this.searchCondition.getmChannelId()) ? ((Boolean) buttonConfig
                        .getmChannelIdMap().get(searchCondition.getmChannelId())).booleanValue() : buttonConfig.ismDefaultStatue())) {
                    continue;
                }

                // Share entries are not drawn here; they are only remembered for addShareButton.
                if (buttonConfig.getmType().equalsIgnoreCase("share")) {
                    shareButtonConfig = buttonConfig;
                    continue;
                }

                if (buttonContentConfig == null) {
                    continue;
                }

                // The checked state is derived by looking for a highlight filter with the same tag
                // id in advanceCondition, so selections survive a top-bar rebuild.
                SearchHighlightFilter filter = new SearchHighlightFilter();
                filter.setmId(buttonContentConfig.getmTagId());
                buttonConfig.setIsChecked(ModuleUtils.containsModule(filter, advanceCondition.getmSearchHighlightFilter()));
                NetworkImageView button = new NetworkImageView(getActivity());
                int iconWidth = LocaleUtils.getPixelSizeOrInteger(R.dimen.icon_size_large);
                // Width scales with the configured ratio and height equals the icon size; a 40px
                // icon with ratio 1.5 gives a 60×40 button.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (iconWidth * buttonContentConfig.getmRatio()),
                        iconWidth);
                buttonParams.setMargins(params.leftMargin, 0, 0, 0);
                // The tag carries the config so that onClick can recognize a highlight button
                // without an id.
                button.setTag(buttonConfig);
                button.setRoundCorners(0);
                int padding = LocaleUtils.getPixelSizeOrInteger(R.dimen.button_padding);
                button.setPadding(padding, padding, padding, padding);
                button.setScaleType(ImageView.ScaleType.FIT_CENTER);
                button.loadImage(buttonConfig.isChecked() ? buttonContentConfig.getmSelectedIconUrl() : buttonContentConfig.getmNormalIconUrl());
                button.setOnClickListener(this);
                topBarContainer.addView(button, buttonParams);
            }
        }
    }

    /**
     * Builds the share button from the captured share entry, or returns without adding anything
     * when there is no entry or it lacks button info.
     */
    private void addShareButton() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.top_bar_btn_margin_left), 0, 0, 0);
        if (shareButtonConfig == null || shareButtonConfig.getmSearchResultButtonInfo() == null) {
            return;
        }
        SearchHighlightFilter filter = new SearchHighlightFilter();
        filter.setmId(shareButtonConfig.getmSearchResultButtonInfo().getmTagId());
        shareButtonConfig.setIsChecked(ModuleUtils.containsModule(filter, advanceCondition.getmSearchHighlightFilter()));
        // 加入topbar
        shareButton = new NetworkImageView(getActivity());
        int iconWidth = LocaleUtils.getPixelSizeOrInteger(R.dimen.icon_size_large);
        // Same sizing rule as the bar buttons: width is iconWidth times the ratio, and height is
        // iconWidth.
        params.width = (int) (iconWidth * shareButtonConfig.getmSearchResultButtonInfo().getmRatio());
        params.height = iconWidth;
        shareButton.setId(R.id.frag_search_result_share_button);
        shareButton.setRoundCorners(0);
        // The button stays hidden and disabled until restaurants holds at least one entry;
        // updateShareButton flips it later.
        shareButton.setEnabled(!ModuleUtils.isListEmpty(restaurants));
        shareButton.loadImage(shareButtonConfig.getmSearchResultButtonInfo().getmNormalIconUrl());
        shareButton.setVisibility(ModuleUtils.isListEmpty(restaurants) ? View.GONE : View.VISIBLE);
        shareButton.setOnClickListener(this);
        topBarContainer.addView(shareButton, params);
    }

    /**
     * The fixed id lets onClick route taps to the filter screen and lets the guidance popup anchor
     * below this view.
     */
    private void addFilterButton() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(LocaleUtils.getPixelSizeOrInteger(R.dimen.top_bar_btn_margin_left), 0, 0, 0);
        View filterView = NavigationItemFactory.createView(getActivity(), NavigationItemFactory.NavigationItemType.IC_MENU_FILTER);
        filterView.setId(R.id.frag_search_result_filter_button);
        filterView.setOnClickListener(this);
        topBarContainer.addView(filterView, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only when the fragment is visible and a location provider is on, so
        // a pending refresh survives resumes that cannot run it.
        if (needRefreshOnResume) {
            if (getUserVisibleHint() && LocationUtil.isAnyProviderEnabled()) {
                // 有返回刷新要求，需要刷新请求并重置开关
                needRefreshOnResume = false;
                refreshList();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            dismissGuidance();
        }
    }

    /**
     * With a provider enabled it reloads. Otherwise, once the views exist, it shows the
     * location-disabled state and the settings dialog only when there is no last-known location,
     * leaving the current list untouched if one exists.
     */
    public void onUserVisible() {
        if (LocationUtil.isAnyProviderEnabled()) {
            refreshList();
        } else {
            // 地理位置不可用
            if (pullToRefreshList == null || noResultView == null) {
                return;
            }
            if (LocationUtil.getBestLocation() == null) {
                pullToRefreshList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                noResultView.applyResultType("NEARBY_LBS_DISABLED");
                showLocationDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissGuidance();
    }

    /**
     * Closes any swiped-open rows before the list content or screen changes.
     */
    private void resetListScroll() {
        if (listView != null) {
            listView.closeOpenedItems();
        }
    }

    /**
     * Pushes a freshly merged condition into the adapter and then starts the refresh indicator.
     * Each half is skipped on its own if its object is not built yet, as happens when visibility
     * fires before initView.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.setSearchCondition(buildSearchCondition());
        }
        if (pullToRefreshList != null) {
            pullToRefreshList.setRefreshing(true);
        }
    }

    private void showLocationDialog() {
        // 创建一个Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The positive button hands this fragment to LocationSettingsClickListener; the negative
        // button only dismisses.
        builder.setTitle(getString(R.string.location_dialog_title)).setMessage(getActivity().getString(R.string.location_dialog_content))
                .setPositiveButton(LocaleUtils.getString(R.string.location_dialog_btn), new LocationSettingsClickListener(this))
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        resetListScroll();
        if (adapter != null) {
            adapter.setSearchCondition(buildSearchCondition());
            adapter.reload();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        resetListScroll();
        if (adapter != null) {
            adapter.reset();
        }
    }

    @Override
    public void onLoadMore() {
        pullToRefreshList.onRefreshComplete();
        updateShareButton();
    }

    /**
     * Keeps at most the first five RestaurantSummary items and skips other item kinds. For
     * example, items [header, R1, R2, header, R3] keep R1, R2 and R3.
     */
    private void updateShareButton() {
        restaurants.clear();

        if (adapter.getItems() != null) {
            int count = 0;
            for (Object obj : adapter.getItems()) {
                if (obj instanceof RestaurantSummary) {
                    restaurants.add((RestaurantSummary) obj);
                    count++;
                    if (count >= 5) {
                        break;
                    }
                }
            }
        }

        // shareButton is null when no share entry was configured, so only the list is updated
        // then.
        if (shareButton != null) {
            shareButton.setEnabled(!ModuleUtils.isListEmpty(restaurants));
            shareButton.setVisibility(ModuleUtils.isListEmpty(restaurants) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            // 结束刷新状态
            pullToRefreshList.onRefreshComplete();
            // 显示刷新界面引导
            if (VersionCheck.isKeyVersionMismatch("SearchResultListActivity")) {
                if (guidanceView == null) {
                    guidanceView = GuidanceTipsPopup.create(getActivity());
                    // maxWidth is the screen width minus the common margin, for example 1080 − 32
                    // = 1048px. The padding argument is the share button's measured width plus the
                    // top-bar margin, or 0 when there is no share button.
                    int maxWidth = DeviceInfo.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.margin_common);
                    guidanceView
                            .showTextWithPadding(LocaleUtils.getString(R.string.tips_content_pull), maxWidth, 2,
                                    shareButton == null ? 0 : shareButton.getMeasuredWidth() + LocaleUtils.getPixelSizeOrInteger(R.dimen.top_bar_btn_margin_left))
                            .showBelow(topBarContainer.findViewById(R.id.frag_search_result_filter_button));
                    VersionCheck.saveKeyVersion("SearchResultListActivity");
                }
            }
        }
    }

    @Override
    public void onRefreshStateChanged(boolean result) {
        if (getActivity() != null) {
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.setHasMore(result);
            updateShareButton();
        }
    }

    @Override
    public void onLoadStateChanged(boolean result) {
        if (getActivity() != null) {
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.setHasMore(result);
            // 显示下拉刷新界面引导
            if (VersionCheck.isKeyVersionMismatch("SearchResultListActivity")) {
                if (guidanceView == null) {
                    guidanceView = GuidanceTipsPopup.create(getActivity());
                    int maxWidth = DeviceInfo.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.margin_common);
                    guidanceView
                            .showTextWithPadding(LocaleUtils.getString(R.string.tips_content_pull), maxWidth, 2,
                                    shareButton == null ? 0 : shareButton.getMeasuredWidth() + LocaleUtils.getPixelSizeOrInteger(R.dimen.top_bar_btn_margin_left))
                            .showBelow(topBarContainer.findViewById(R.id.frag_search_result_filter_button));
                    VersionCheck.saveKeyVersion("SearchResultListActivity");
                }
            }
        }
    }

    /**
     * 根据排序类型变相排序CheckBox
     *
     * @param sortType
     */
    private void updateSortCheckBoxes(int sortType) {
        switch (sortType) {
            case 0:
                defaultSortCheckBox.setChecked(true);
                rankSortCheckBox.setChecked(false);
                distanceSortCheckBox.setChecked(false);
                priceSortCheckBox.setChecked(false);
                break;
            case 1:
                rankSortCheckBox.setChecked(true);
                defaultSortCheckBox.setChecked(false);
                distanceSortCheckBox.setChecked(false);
                priceSortCheckBox.setChecked(false);
                break;
            case 2:
                distanceSortCheckBox.setChecked(true);
                defaultSortCheckBox.setChecked(false);
                rankSortCheckBox.setChecked(false);
                priceSortCheckBox.setChecked(false);
                break;
            case 3:
                priceSortCheckBox.setChecked(true);
                defaultSortCheckBox.setChecked(false);
                distanceSortCheckBox.setChecked(false);
                rankSortCheckBox.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof SearchResultBarConfig.SearchResultBarUIConfig) {
            resetListScroll();
            SearchResultBarConfig.SearchResultBarUIConfig config = (SearchResultBarConfig.SearchResultBarUIConfig) view.getTag();
            // Flips the stored checked flag and passes a filter with the same tag id to
            // addOrRemoveHighlightFilter, then swaps the icon to match the new flag.
            boolean statue = !config.isChecked();
            config.setIsChecked(statue);

            SearchHighlightFilter module = new SearchHighlightFilter();
            module.setmId(config.getmSearchResultButtonInfo().getmTagId());
            advanceCondition.addOrRemoveHighlightFilter(module);
            if (config.isChecked()) {
                ((NetworkImageView) view).loadImage(config.getmSearchResultButtonInfo().getmSelectedIconUrl());
            } else {
                ((NetworkImageView) view).loadImage(config.getmSearchResultButtonInfo().getmNormalIconUrl());
            }

            SearchCondition condition = buildSearchCondition();
            // When no highlight filters remain, the merged condition's extend tags are set to
            // empty. The source is marked FROM_HIGHLIGHT in every case.
            if (ModuleUtils.isListEmpty(advanceCondition.getmSearchHighlightFilter())) {
                condition.setmExtendTags("");
            }
            condition.setmFrom(SearchCondition.FROM_HIGHLIGHT);
            adapter.setSearchCondition(condition);

            pullToRefreshList.setRefreshing(true);
            return;
        }

        // Share, close, filter and the four sort boxes are routed by view id.
        switch (view.getId()) {
            case R.id.frag_search_result_share_button:
                resetListScroll();
                share();
                break;
            case R.id.frag_search_result_close_button:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.frag_search_result_filter_button:
                resetListScroll();
                // Request code 0 and the extra key must match what onActivityResult checks and
                // reads.
                Intent intent = new Intent(getActivity(), NearbyFilterActivity.class);
                intent.putExtra("KEY_SEARCH_ADVANCE_CONDITION", advanceCondition);
                startActivityForResult(intent, 0);
                break;
            case R.id.frag_search_result_sort_default:
                // The default order is an empty sort string; its box has no arrow, since
                // initSortViews hides it.
                sortType = 0;
                searchCondition.setmSort("");
                updateSortCheckBoxes(sortType);
                pullToRefreshList.setRefreshing(true);
                LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType, "defaultsort", "searchresultsort");
                break;
            case R.id.frag_search_result_sort_rank:

                // A repeat tap on the active sort flips direction, while a tap coming from another
                // sort reuses that sort's last direction. Trace: rankAscending starts true, so the
                // first tap gives "f_rating desc" with a down arrow, and a second tap flips it to
                // false, giving "f_rating asc" with an up arrow.
                if (sortType == 1) {
                    rankAscending = !rankAscending;
                }
                sortType = 1;
                updateSortCheckBoxes(sortType);

                if (!rankAscending) {
                    searchCondition.setmSort("f_rating asc");
                    rankSortCheckBox.setIcon(R.drawable.icon_up_arrow_black);
                } else {
                    searchCondition.setmSort("f_rating desc");
                    rankSortCheckBox.setIcon(R.drawable.icon_down_arrow_black);
                }
                adapter.setSearchCondition(buildSearchCondition());
                pullToRefreshList.setRefreshing(true);
                LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType, "ranksort", "searchresultsort");
                break;
            case R.id.frag_search_result_sort_distance:

                // Distance follows the same toggle: the first tap gives "dist asc" with an up
                // arrow, and the next gives "dist desc".
                if (sortType == 2) {
                    distanceAscending = !distanceAscending;
                }
                sortType = 2;
                updateSortCheckBoxes(sortType);

                if (!distanceAscending) {
                    searchCondition.setmSort("dist asc");
                    distanceSortCheckBox.setIcon(R.drawable.icon_up_arrow_black);
                } else {
                    searchCondition.setmSort("dist desc");
                    distanceSortCheckBox.setIcon(R.drawable.icon_down_arrow_black);
                }
                adapter.setSearchCondition(buildSearchCondition());
                pullToRefreshList.setRefreshing(true);
                LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType, "nearbysort", "searchresultsort");
                break;
            case R.id.frag_search_result_sort_price:
                // Price follows the same toggle on "spending", starting at ascending.
                if (sortType == 3) {
                    priceAscending = !priceAscending;
                }
                sortType = 3;
                updateSortCheckBoxes(sortType);

                if (!priceAscending) {
                    searchCondition.setmSort("spending asc");
                    priceSortCheckBox.setIcon(R.drawable.icon_up_arrow_black);
                } else {
                    searchCondition.setmSort("spending desc");
                    priceSortCheckBox.setIcon(R.drawable.icon_down_arrow_black);
                }
                adapter.setSearchCondition(buildSearchCondition());
                pullToRefreshList.setRefreshing(true);
                LogicManagerProvider.getStatLogicManager().reportItemClick("click_searchresultsort", sortType, "pricesort", "searchresultsort");
                break;
        }
    }

    /**
     * Does nothing until at least one restaurant is collected; the empty check also guarantees
     * that index 0 exists for the image URL below.
     */
    protected void share() {
        if (ModuleUtils.isListEmpty(restaurants)) {
            return;
        }
        // 拼接标题
        String title = String.format(LocaleUtils.getString(R.string.nearby_share_title), resultCount > 300 ? "300+" : resultCount);
        // 拼接描述
        String description = "";
        // Joins names with "、" and ends with "."; for example A, B, C gives "A、B、C.".
        for (int i = 0; i < restaurants.size(); i++) {
            if (i == restaurants.size() - 1) {
                description = description + restaurants.get(i).getmName() + ".";
            } else {
                description = description + restaurants.get(i).getmName() + "、";
            }
        }
        // 拼接url
        String url = restaurants.get(0).getmPicUrl();
        ShareDialog.create(getActivity()).setShareType("searchresult").setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_SEARCH_RESULT)
                .setShareData(ShareJsonBuilder.buildSearchParams(adapter.getSearchCondition(), resultTitlePrefix, false, 0)).setTitle(title)
                .setDescription(description).setUrl(ImageUrlUtils.withSize180(url)).setThumbUrl(ImageUrlUtils.withSize480(url)).buildDialog().show();
        AnalyticsEvents.trackTopbarShareButton(LocaleUtils.getString(R.string.analytics_nearby_title));
    }

    /**
     * Binds the four sort boxes, labels them and routes their taps to onClick. The default box
     * hides its icon, and distance and price start with an up arrow, matching their first tap. The
     * rank box gets its icon only on the first rank tap. Finally the initial sortType (0) is
     * applied, checking the default box.
     */
    protected void initSortViews(View view) {
        defaultSortCheckBox = (IconCheckBox) view.findViewById(R.id.frag_search_result_sort_default);
        priceSortCheckBox = (IconCheckBox) view.findViewById(R.id.frag_search_result_sort_price);
        distanceSortCheckBox = (IconCheckBox) view.findViewById(R.id.frag_search_result_sort_distance);
        rankSortCheckBox = (IconCheckBox) view.findViewById(R.id.frag_search_result_sort_rank);

        defaultSortCheckBox.setIconVisible(false);
        defaultSortCheckBox.setLabel(LocaleUtils.getString(R.string.nearby_default_sort));
        priceSortCheckBox.setLabel(LocaleUtils.getString(R.string.nearby_price_sort));
        distanceSortCheckBox.setLabel(LocaleUtils.getString(R.string.nearby_distance_sort));
        rankSortCheckBox.setLabel(LocaleUtils.getString(R.string.nearby_rank_sort));

        priceSortCheckBox.setOnClickListener(this);
        distanceSortCheckBox.setOnClickListener(this);
        rankSortCheckBox.setOnClickListener(this);
        defaultSortCheckBox.setOnClickListener(this);

        distanceSortCheckBox.setIcon(R.drawable.icon_up_arrow_black);
        priceSortCheckBox.setIcon(R.drawable.icon_up_arrow_black);
        updateSortCheckBoxes(sortType);
    }

    /**
     * Returns a new SearchCondition each call, merging the base condition, each extra filter's
     * condition and then the advanced condition. Callers such as onClick can set fields on the
     * result without changing the searchCondition object itself. When extraFilters is null that
     * step is skipped.
     */
    public SearchCondition buildSearchCondition() {
        SearchCondition condition = new SearchCondition();
        condition.addCondition(searchCondition);
        if (extraFilters != null) {
            for (String key : extraFilters.keySet()) {
                condition.addCondition(extraFilters.get(key).getmCondition());
            }
        }
        condition.addAdvanceCondition(advanceCondition);
        return condition;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            advanceCondition = (SearchAdvanceCondition) data.getSerializableExtra("KEY_SEARCH_ADVANCE_CONDITION");
            SearchCondition condition = buildSearchCondition();
            adapter.setSearchCondition(condition);
            noResultView.setVisibility(View.GONE);
            pullToRefreshList.setVisibility(View.VISIBLE);
            pullToRefreshList.setRefreshing(true);
            refreshTopBar();
        }
    }

    protected void openRestaurantDetail(int position) {
        // A position with no restaurant does nothing; otherwise the click is tracked before the
        // detail action opens.
        RestaurantSummary restaurant = adapter.getRestaurantAt(position);
        if (restaurant != null) {
// 重置滚动
            resetListScroll();
            String mRestaurantId = restaurant.getmRestaurantId();
            AnalyticsTracker.getInstance().trackRestaurantClick(getActivity(), mRestaurantId);
// 打开餐厅详情页
            ActionPerformerFactory.performAction("restaurantdetail", restaurant.getmRestaurantId(), getActivity());
        }
    }

    @Override
    public void onPageLoaded(int page, int total, Boolean isRefresh, String nubmerOfResultStr) {
        resultCount = total;
        if (resultCountView != null) {
            resultCountView.setText(resultTitlePrefix + (nubmerOfResultStr == null ? "" : nubmerOfResultStr));
        }
        if (page > 0) {
            pullToRefreshList.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        } else {
            if (LocationUtil.isAnyProviderEnabled()) {
                pullToRefreshList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    noResultView.applyResultType("NEARBY_NORMAL");
                } else {
                    noResultView.applyResultType("REQUEST_FAIL");
                    noResultView.setTitle(LocaleUtils.getString(R.string.pull_to_refresh_net_error));
                }
            } else {
                pullToRefreshList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                noResultView.applyResultType("NEARBY_LBS_DISABLED");
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_nearby_result_list;
    }

    @Override
    protected void initView(View v) {
        initSortViews(v);

        pullToRefreshList = (PullToRefreshSwipeListView) v.findViewById(R.id.frag_search_pulltorefresh_listview);
        // listen for pull to refresh
        pullToRefreshList.setOnRefreshListener(this);
        adapter = new SearchResultAdapter2(this.getActivity(), searchCondition);
        pullToRefreshList.setAdapter(adapter);
        adapter.setListener((PageLoadListener) this);
        adapter.setListener((AdapterStateListener) this);

        // 更新topbar
        initTopBar(v);

        noResultView = (NoResultView) v.findViewById(R.id.frag_search_no_result);
        noResultView.setClickDelegate(this);

        listView = (SwipeListView) pullToRefreshList.getRefreshableView();
        listView.setSwipeScrollListener(scrollListener);

        if (!LocationUtil.isAnyProviderEnabled() && LocationUtil.getBestLocation() == null) {
            pullToRefreshList.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            noResultView.applyResultType("NEARBY_LBS_DISABLED");
            showLocationDialog();
        }
    }

    @Override
    protected void initData() {
        refreshList();
    }

    /**
     * Clearing the field lets a later callback create a new popup while the version check still
     * mismatches.
     */
    private void dismissGuidance() {
        if (guidanceView != null) {
            guidanceView.dismiss();
            guidanceView = null;
        }
    }

    /**
     * Returns the base condition itself, not a merged copy, so changes made through it are seen by
     * later buildSearchCondition calls.
     */
    public SearchCondition getSearchCondition() {
        return searchCondition;
    }

    @Override
    public void onActionClick() {
        refreshList();
    }

    /**
     * Takes effect only if called before initTopBar runs during view creation.
     */
    public void setCloseable(Boolean closeable) {
        this.closeable = closeable;
    }
}
