/*
 * Shows a pull-to-refresh article list with a row of sort tabs and a filter popup that switches
 * which list is shown. Arguments set the list id, name, sort index and whether the filter button
 * appears. initView builds the adapter from listId and the chosen sort's id, then the navigation
 * bar, the tabs and the popup. The fragment registers with the blog and account managers in
 * onCreate and unregisters in onDestroy, and their callbacks rebuild the tabs, retitle the bar or
 * reload the adapter. Tab clicks and filter picks change the adapter's list type or list id, then
 * set the list view refreshing.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.FilterListListener;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.blog.callback.SortInfoCallback;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;
import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleListAdapter;
import com.tencent.ibg.ipick.ui.activity.setting.RatingHelper;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.blog.BlogFilterListener;
import com.tencent.ibg.ipick.ui.view.blog.BlogFilterPopView;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.widget.IconCheckBox;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;

import java.util.List;

public class BlogEntryLazyFragment extends BaseLazyLoadPullListFragment implements View.OnClickListener,
                                                                                    AccountStateListener, FilterListListener,
                                                                                    RefreshListener, SortInfoCallback,
                                                                                    CouponCountListener, BlogFilterListener,
                                                                                    NoResultClickDelegate {


    /**
     * Arguments are attached only when a bundle is given; with null, initParams keeps the field
     * defaults (listId "default", sort index 0, filter button shown).
     */
    public static BlogEntryLazyFragment newInstance(final Bundle bundle) {
        BlogEntryLazyFragment fragment = new BlogEntryLazyFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Created once by initFilterPopup and reused afterwards; its content view is refilled with the
     * current filters each time the popup is shown.
     */
    private PopupWindow filterPopupWindow;
    private LinearLayout categoryContainer;
    private BlogFilterPopView filterPopView;

    protected NavigationBar navigationBar;
    protected NoResultView noResultView;
    /**
     * Id of the list being shown; arguments and filter picks replace it, and a missing argument
     * key gives null. It is passed to the adapter and used to mark the popup's selection.
     */
    protected String listId = "default";
    protected String listName;
    /**
     * Index into sortInfos of the checked tab, matching the tag of each tab box; reset to 0
     * whenever a new sort list arrives.
     */
    protected int sortIndex = 0;
    protected Boolean showBack = false;

    /**
     * 1 shows the filter button in the navigation bar and any other value hides it; defaults to 1
     * when the argument is missing.
     */
    protected int canChangeCategory = 1;

    /**
     * Read from the blog manager when the fragment is constructed; may be null until
     * onSortListLoaded supplies a list.
     */
    protected List<SortInfo> sortInfos = LogicManagerProvider.getBlogLogicManager().getSortInfos();

    public void setShowBack(Boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each registration here is undone in onDestroy, so these callbacks can arrive while views
        // are not built, and several of them check views for null first.
        LogicManagerProvider.getBlogLogicManager().addListener(this);
        LogicManagerProvider.getBlogLogicManager().addSortInfoCallback(this);
        LogicManagerProvider.getBlogLogicManager().addFilterListListener(this);
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Each time the tab becomes visible the rating helper may prompt, before the base class
        // handles the visibility change.
        if (isUserVisible) {
            RatingHelper.promptRating(getActivity());
        }
        super.setUserVisibleHint(isUserVisible);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void initView(View rootView) {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.lvPull);
        categoryContainer = (LinearLayout)rootView.findViewById(R.id.category_container);
        listView.setOnRefreshListener(this);
        // createAdapter returns the existing adapter when one was already made, so a rebuilt view
        // keeps the same list data.
        adapter = createAdapter();
        adapter.setListener(this);
        listView.setAdapter(adapter);

        noResultView = (NoResultView) rootView.findViewById(R.id.no_comment);
        noResultView.setClickDelegate(this);

        // The tabs must be built before selectSortTab can check one, and the popup needs listId to
        // mark its current filter.
        initNavigationBar(rootView);
        refreshSortTabs();
        selectSortTab(sortIndex);

        initFilterPopup();
    }

    protected void initNavigationBar(View rootView) {
        navigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        // Uses the resource title until filters are loaded, then the manager's name for listId.
        // Either one replaces any name passed in the arguments.
        listName = LocaleUtils.getString(R.string.home_tab_all_title);
        if (LogicManagerProvider.getBlogLogicManager().getFilters() != null) {
            listName = LogicManagerProvider.getBlogLogicManager().getListName(listId);
        }
        navigationBar.setTitle(listName);
        if (canChangeCategory == 1) {
            navigationBar.setRightView(NavigationItemFactory.createView(getActivity(), NavigationItemType.IC_MENU_FILTER));
            navigationBar.setRightClickListener(this);
        }
        if (showBack) {
            navigationBar.setLeftView(NavigationItemFactory.createView(getActivity(), NavigationItemType.IC_BACK_WHITE));
            navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(getActivity()));
        }
    }

    /**
     * Rebuilds one equal-width tab per sort entry, tagging each with its index so clicks and
     * selectSortTab can match it; a null or empty list leaves the row empty. All boxes share one
     * weight-1 LayoutParams, so three sorts each take a third of the row.
     */
    protected void refreshSortTabs() {
        if (categoryContainer != null) {
            categoryContainer.removeAllViews();
            if (sortInfos != null && sortInfos.size() > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                for (int i = 0; i < sortInfos.size(); i++) {
                    IconCheckBox box = new IconCheckBox(getActivity());
                    box.setLayoutParams(params);
                    box.setTag(i);
                    box.setIconVisible(false);
                    box.setLabel(sortInfos.get(i).getmSortName());
                    box.setOnClickListener(this);
                    categoryContainer.addView(box, params);
                }
            }
        }
    }

    /**
     * Checks only the tab whose tag equals index and unchecks the rest; an index with no tab
     * leaves every tab unchecked, and untagged views are skipped.
     */
    protected void selectSortTab(int index) {
        for (int i = 0; i < categoryContainer.getChildCount(); i++) {
            if (categoryContainer.getChildAt(i).getTag() != null) {
                if (index == (int)categoryContainer.getChildAt(i).getTag()) {
                    ((IconCheckBox)categoryContainer.getChildAt(i)).setChecked(true);
                } else {
                    ((IconCheckBox)categoryContainer.getChildAt(i)).setChecked(false);
                }
            }
        }
    }

    /**
     * Builds the popup only when none exists, so later calls do nothing. The window spans the full
     * width, fits its content's height and is focusable through the last constructor argument.
     */
    protected void initFilterPopup() {
        if (filterPopupWindow == null) {
            filterPopView = (BlogFilterPopView) LayoutInflater.from(getActivity()).inflate(R.layout.popup_blog_filter, null);
            updateFilterPopView();
            filterPopupWindow = new PopupWindow(filterPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filterPopupWindow.setAnimationStyle(R.style.Anim_AlphaBottomInOut);
            ColorDrawable dw = new ColorDrawable(0x00000000); // 空白DRAWABLE
            filterPopupWindow.setBackgroundDrawable(dw);
            filterPopupWindow.update();
            filterPopupWindow.setOnDismissListener(new BlogEntryDismissListener(this));

        }
    }

    /**
     * Pushes the manager's current filters into the popup and marks the one matching listId, so a
     * filter list that loaded after the popup was built still appears. Requires filterPopView to
     * exist.
     */
    public void updateFilterPopView() {
        filterPopView.setFilters(LogicManagerProvider.getBlogLogicManager().getFilters());
        filterPopView.setListener(this);
        filterPopView.selectFilter(listId);
    }

    /**
     * Refreshes the existing popup or builds it, then shows it at the bottom of the activity's
     * window only if it is not already showing; a second call while visible changes nothing.
     * Showing it also sets the window's alpha and dim amount to 0.5.
     */
    private void showFilterPopup() {
        if (filterPopupWindow != null && filterPopView != null) {
            updateFilterPopView();
        } else {
            initFilterPopup();
        }
        if (!filterPopupWindow.isShowing()) {
            filterPopupWindow.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
            // 设置背景颜色
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.5f; // 0.0-1.0
            lp.dimAmount = 0.5f; // 0.0-1.0
            getActivity().getWindow().setAttributes(lp);
        }
    }

    public void dismissFilterPopup() {
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
            filterPopupWindow.dismiss();
        }
    }

    /**
     * Loading uses the adapter's reload, the same path that login, logout, deletion refreshes and
     * new sort lists take.
     */
    @Override
    protected void initData() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void initParams() {
        // A missing string key gives null and a missing sort index gives 0, while the filter flag
        // defaults to 1; the name read here is replaced in initNavigationBar.
        if (getArguments() != null) {
            listId = getArguments().getString("KEY_ARTICLE_LIST_ID");
            listName = getArguments().getString("KEY_ARTICLE_LIST_NAME");
            canChangeCategory = getArguments().getInt("KEY_ARTICLE_CAN_CHANGECATEGORY", 1);
            sortIndex = getArguments().getInt("KEY_ARTICLE_SORT_INDEX");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Builds the adapter once from listId and the selected sort's id, or with a null list type
        // while sortInfos is null, and registers this fragment as its page listener; later calls
        // return the same adapter.
        if (adapter == null) {
            String listType = null;
            if (sortInfos != null) {
                listType = sortInfos.get(sortIndex).getmSortId();
            }
            adapter = new ArticleListAdapter(getActivity(), listId, listType);
            ((ArticleListAdapter) adapter).setPageListener((CouponCountListener) this);
        }
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void onClick(View v) {
        // The navigation bar's right button opens the filter popup and reports a category click
        // with an empty id; every other click is handled as a sort tab.
        switch (v.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                showFilterPopup();
                LogicManagerProvider.getStatLogicManager().reportDiscoverCategoryClick("");
                break;
            default:
                onSortTabClicked(v);
        }
    }

    /**
     * Finds the tab whose tag matches the clicked view, makes it the selected sort, points the
     * adapter at that sort's id, sets the list refreshing and logs the index. The loop stops at
     * the first match.
     */
    protected void onSortTabClicked(View v) {
        for (int i = 0; i < categoryContainer.getChildCount(); i++) {
            // tags are compared as Integer references
            if (categoryContainer.getChildAt(i).getTag() != null
                    && (Integer) v.getTag() == (Integer) categoryContainer.getChildAt(i).getTag()) {
                sortIndex = (int)categoryContainer.getChildAt(i).getTag();
                selectSortTab(sortIndex);
                if (adapter != null) {
                    ((ArticleListAdapter) adapter).setListType(sortInfos.get(sortIndex).getmSortId());
                }
                listView.setRefreshing(true);
                AnalyticsEvents.trackDiscoverTabButton(sortIndex + "");
                // The label is built from the index, so sortIndex 2 reports "sort_2".
                LogicManagerProvider.getStatLogicManager().reportItemClick("click_bloglistsort", sortIndex,
                        String.format("sort_%d", sortIndex), "bloglistsort");
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling in the popup only closes it; the list and the title stay as they are.
        dismissFilterPopup();
    }

    /**
     * Closes the popup. When the adapter exists, switches it to the chosen list id, retitles the
     * bar with the filter name, and either shows the no-result view for an empty id or sets the
     * list refreshing. listId changes only when the adapter exists, but the stat report runs
     * either way.
     */
    @Override
    public void onFilterSelected(BlogFilter filter) {
        dismissFilterPopup();
        if (adapter != null) {
            listId = filter.getmListId();
            ((ArticleListAdapter) adapter).setUserId(listId);
            navigationBar.setTitle(filter.getmName());
            if (StringUtil.isEmpty(filter.getmListId())) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {

                listView.setRefreshing(true);
            }
        }
        LogicManagerProvider.getStatLogicManager().reportDiscoverCategoryClick(filter.getmListId());
    }

    @Override
    public void onRefresh(boolean isDelete) {
        if (adapter != null) {
            if (isDelete) {
                adapter.reload();
            } else {
                ((ArticleListAdapter) adapter).reloadFromCache();
            }
        }
    }

    @Override
    public void onDestroy() {
        LogicManagerProvider.getBlogLogicManager().removeListener(this);
        LogicManagerProvider.getBlogLogicManager().removeSortInfoCallback(this);
        LogicManagerProvider.getBlogLogicManager().removeFilterListListener(this);
        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onCountLoaded(int count, boolean succeeded) {
        // Zero items hides the list behind the no-result view, styled as a plain empty state on
        // success or as a request failure with the backend error title. Any non-zero count shows
        // the list whatever the succeeded flag says.
        if (count == 0) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            if (succeeded) {
                noResultView.applyResultType("DEFAULT");
            } else {
                noResultView.applyResultType("REQUEST_FAIL");
                noResultView.setTitle(LocaleUtils.getString(R.string.backend_error));
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionClick() {
        // The no-result view's action retries by setting the list refreshing.
        listView.setRefreshing(true);
    }

    /**
     * Stores the new list even before views exist, so a later createAdapter uses it. With views
     * present it rebuilds the tabs, returns to the first sort and reloads the adapter with that
     * sort's id; an empty list leaves the adapter untouched.
     */
    @Override
    public void onSortListLoaded(List<SortInfo> sortInfoList) {
        sortInfos = sortInfoList;
        if (categoryContainer != null) {
            refreshSortTabs();
            sortIndex = 0;
            selectSortTab(sortIndex);
            if (adapter != null && sortInfos != null && !sortInfos.isEmpty()) {
                ((ArticleListAdapter) adapter).setListType(sortInfos.get(sortIndex).getmSortId());
                adapter.reload();
            }
        }
    }

    /**
     * Once filters arrive, retitles the bar with the manager's name for listId; a null name keeps
     * the current title, and without a bar only listName changes.
     */
    @Override
    public void onFilterListLoaded(List<BlogFilter> filterList) {
        if (filterList != null) {
            String listNewName = LogicManagerProvider.getBlogLogicManager().getListName(listId);
            if (listNewName != null) {
                listName = listNewName;
                if (navigationBar != null) {
                    navigationBar.setTitle(listName);
                }
            }
        }
    }

    /**
     * Login and logout both reload the adapter so the list follows the current account.
     */
    @Override
    public void onLoggedIn() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onLoggedOut() {
        if (adapter != null) {
            adapter.reload();
        }
    }
}
