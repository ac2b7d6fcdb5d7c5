/*
 * Shows one restaurant's detail screen: a collapsing header above a tabbed pager whose extra tabs
 * come from the detail's tab config list. onCreate reads the id, an optional target tab and an
 * optional search condition from the intent, and seeds restaurantDetail from the logic manager's
 * cache. It then builds the navigation bar and pager and registers itself as a detail callback.
 * onDetailLoaded and onDetailChanged later replace the detail, add missing tabs and refresh the
 * counts, title and header. Header actions open login dialogs whose callbacks carry out the
 * action. A contacts-data observer is registered only between onResume and onPause.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FavoriteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.SubmitListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.ToggleListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.RestaurantPictureViewerActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantInfoCallback;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantBlogLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantCommentsLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantCouponsLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantInfoLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantMenusLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment.RestaurantPhotosLazyFragment;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.activity.setting.RatingHelper;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.restaurant.PhotoActionCallback;
import com.tencent.ibg.ipick.ui.view.restaurant.PhotoClickListener;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantActionListener;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantDetailHeaderView;
import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderStateListener;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.ScrollTabPagerView;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.io.Serializable;
import java.util.List;

public class RestaurantDetailActivity extends BaseAppActivity
        implements FavoriteListener, ToggleListener, SubmitListener, RestaurantDetailCallback, RestaurantInfoCallback, SearchTipsRefreshListener, PhotoActionCallback
        , PhotoClickListener, RestaurantActionListener, TabTitleListener, PagerHolder, HeaderStateListener
{
    /**
     * Set from the intent, then overwritten with each accepted detail's id. While it is null or
     * empty, the first delivered detail is accepted whatever its id.
     */
    protected String restaurantId;
    protected SearchCondition searchCondition;
    /**
     * Tab tag to open once the tabs exist. It is cleared after the first selection, so later
     * refreshes don't jump back to it.
     */
    protected String targetTab;
    protected TextView titleView;
    protected RestaurantDetailHeaderView headerView;
    protected NavigationBar navigationBar;
    protected ScrollTabPagerView scrollTabPager;
    /**
     * Starts as the cached detail from readIntentExtras and is replaced on each accepted load or
     * change. Most UI updates skip their work while it is null.
     */
    protected RestaurantDetail restaurantDetail;
    protected OnPageChangeListener pageChangeListener = new RestaurantPageChangeListener(this);

    protected ShareDialogListener shareOptionListener = new RestaurantShareListener(this);

    private ShareActionListener shareDialogListener = new ShareOptionActionListener(this);
    private View.OnClickListener moreMenuClickListener;

    /**
     * Registers content observers against the contacts data URI. It is paired with
     * contactsObserver in onResume and onPause.
     */
    private ObserverRegistrar dataObserverRegistry = new ObserverRegistrar(RestaurantDetailActivity.this);
    /**
     * Recreated on every onResume, so each resume registers a fresh observer and onPause
     * unregisters the latest one.
     */
    private RestaurantSuccessObserver contactsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Extras must be read before the pager is built, because initTabPager uses restaurantId,
        // searchCondition, targetTab and the cached detail.
        readIntentExtras();
        setContentView(R.layout.activity_restaurant_detail_tab_layout);
        // Must run before showDeletedBannerIfNeeded, which changes titleView's visibility.
        initNavigationBar();
        initTabPager();
        // Registered after the views exist, so detail callbacks can update the pager and header at
        // once; onDestroy removes it.
        LogicManagerProvider.getRestaurantLogicManager().addDetailCallback(this);
        RatingHelper.promptRating(this);
        showDeletedBannerIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the UI thread in onResume, so the observer can deliver its
        // work there.
        contactsObserver = new RestaurantSuccessObserver(this, new Handler());
        dataObserverRegistry.registerObserver(ContactsContract.Data.CONTENT_URI, contactsObserver);// 注册
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard covers a pause that happens before any onResume has created the observer.
        if (contactsObserver != null && dataObserverRegistry != null) {
            dataObserverRegistry.unregisterObserver(contactsObserver);// 取消注册
        }
    }

    @Override
    public void onTabTitleChanged(String newTitle)
    {
        // Ignores empty titles and calls made before initTabPager; otherwise the title is used as
        // the key of the tab to select.
        if (!TextUtils.isEmpty(newTitle) && scrollTabPager != null)
        {
            scrollTabPager.selectTab(newTitle);
        }
    }

    @Override
    public void onAddPhotoClick()
    {
        showLoginForPhoto();
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(restaurantId, "AddPhoto");
    }

    @Override
    public ScrollTabPagerView getPagerView()
    {
        return scrollTabPager;
    }

    @Override
    public void onDetailChanged(RestaurantDetail detail)
    {
        // Accepts a detail only when no id is known yet or the ids match, so updates for other
        // restaurants reaching this shared callback are ignored. For example, with restaurantId
        // "r1", a detail for "r2" changes nothing.
        if (detail != null && (TextUtils.isEmpty(restaurantId) || detail.getmRestaurantId().equals(restaurantId)))
        {
            restaurantDetail = detail;
            restaurantId = restaurantDetail.getmRestaurantId();
            updateTitleAndHeader();
            refreshTabs();
            // Runs again because the changed detail may now mark the restaurant as deleted.
            showDeletedBannerIfNeeded();

        }
    }

    @Override
    public void onCheckInChanged(boolean checkIn)
    {

    }

    @Override
    public void onCheckInFailed(boolean checkIn)
    {
        // Success callbacks have empty bodies here; only failures are shown, as a dialog whose
        // text depends on the boolean passed in.
        if (checkIn)
            showFailDialog(LocaleUtils.getString(R.string.like_success));
        else
            showFailDialog(LocaleUtils.getString(R.string.unlike_hint));
    }

    @Override
    public void onThumbUpChanged(boolean thumbUp, int localId)
    {

    }

    @Override
    public void onThumbUpFailed(boolean thumbUp)
    {
        if (thumbUp)
            showFailDialog(LocaleUtils.getString(R.string.block_success));
        else
            showFailDialog(LocaleUtils.getString(R.string.unblock_success));
    }

    @Override
    public void onCollectChanged(boolean collect)
    {

    }

    @Override
    public void onCollectFailed(boolean collect) {
        if(collect)
        {
            showFailDialog(LocaleUtils.getString(R.string.selected_spot_success));
        }
        else
        {
            showFailDialog(LocaleUtils.getString(R.string.selected_spot_cancel));
        }
    }

    public void readIntentExtras()
    {
        Intent intent = getIntent();
        // With no intent, every field stays null and the pager is built with the info tab alone.
        if (intent != null)
        {
            restaurantId = intent.getStringExtra("KEY_RESTAURANT_ID");
            targetTab = intent.getStringExtra("KEY_RESTAURANT_TARGET_TAB");
            Logger.d("RestaurantDetailActivity", "restaurantId:" + restaurantId);
            if (!StringUtil.isEmpty(restaurantId))
            {
                // Uses whatever detail the logic manager already holds for this id, so the header
                // and tabs can be built at once; the result may be null.
                restaurantDetail = LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail(restaurantId);
            }
            // Optional extra; within this class it is only forwarded in the info tab's arguments
            // built in initTabPager.
            Serializable searchSerialble = intent.getSerializableExtra("KEY_SEARCH_CONDITION");
            if (searchSerialble != null)
            {
                searchCondition = (SearchCondition) searchSerialble;
            }
        }
    }

    protected void initTabPager()
    {
        scrollTabPager = (ScrollTabPagerView) findViewById(R.id.scroll_tab_pager);
        scrollTabPager.setHeaderOffset(getResources().getDimensionPixelOffset(R.dimen.restaurant_header_offset));
        scrollTabPager.setHeaderListener(this);
        initHeaderView();
        // The header must be inflated and bound before it is added to the pager.
        scrollTabPager.addHeaderView(headerView);

        Bundle title1Args = new Bundle();
        title1Args.putString("KEY_RESTAURANT_ID", restaurantId);
        if (searchCondition != null)
        {
            title1Args.putSerializable("KEY_SEARCH_CONDITION", searchCondition);
        }
        // The info tab always exists and sits at position 0; config tabs are inserted after it.
        scrollTabPager.addTab("info", RestaurantInfoLazyFragment.class, LocaleUtils.getString(R.string.restaurant_info), title1Args);
        // Without a cached detail only the info tab is set up; refreshTabs adds the remaining tabs
        // when the detail arrives.
        if (restaurantDetail == null)
        {
            scrollTabPager.setupWithFragmentManager(getSupportFragmentManager());
            scrollTabPager.setOnPageChangeListener(pageChangeListener);
        }
        else
        {
            List<String> tabConfigList = restaurantDetail.getmTabConfigList();
            if (tabConfigList != null)
            {
                // Index i starts at 1, so list entry i-1 lands at position i and slot 0 stays with
                // the info tab. For example, the config ["review","photo"] puts review at 1 and
                // photo at 2.
                for (int i = 1; i <= tabConfigList.size(); i++)
                {
                    String funId = tabConfigList.get(i - 1);
                    addTabIfAbsent(i, funId, restaurantDetail, title1Args);
                }
            }
            scrollTabPager.setupWithFragmentManager(getSupportFragmentManager());
            scrollTabPager.setOnPageChangeListener(pageChangeListener);
            // targetTab can only be honoured once the tabs exist; clearing it stops onDetailLoaded
            // from selecting it again.
            if (!TextUtils.isEmpty(targetTab))
            {
                scrollTabPager.selectTab(targetTab);
                targetTab = null;
            }
        }
    }

    /**
     * Adds the tab for a config id at pos unless a fragment with that tag already exists, so
     * repeated refreshes don't duplicate tabs. When a summary exists, blog, menu, photo and review
     * titles carry counts through formatCountTitle; coupon never shows a count, and an id matching
     * none of the five branches adds nothing.
     */
    private void addTabIfAbsent(int pos, String funcId, RestaurantDetail detail, Bundle title1Args)
    {
        if (scrollTabPager.getFragmentByTag(funcId) == null)
        {
            if ("blog".equals(funcId))
            {
                String title = LocaleUtils.getString(R.string.blog);
                if (detail != null && detail.getmRestaurantSummary() != null)
                {
                    title = formatCountTitle(LocaleUtils.getString(R.string.blog),
                            detail.getmRestaurantSummary().getmBlogNum());
                }
                scrollTabPager.addTabAt(pos, funcId, RestaurantBlogLazyFragment.class, title, title1Args);
            }
            else if ("coupon".equals(funcId))
            {
                scrollTabPager.addTabAt(pos, funcId, RestaurantCouponsLazyFragment.class, LocaleUtils.getString(R.string.coupon), title1Args);
            }
            else if ("menu".equals(funcId))
            {
                String title = LocaleUtils.getString(R.string.menu);
                if (detail != null && detail.getmRestaurantSummary() != null)
                {
                    title = formatCountTitle(LocaleUtils.getString(R.string.menu),
                            detail.getmRestaurantSummary().getmMenuNum());
                }
                scrollTabPager.addTabAt(pos, funcId, RestaurantMenusLazyFragment.class, title, title1Args);
            }
            else if ("photo".equals(funcId))
            {
                String title = LocaleUtils.getString(R.string.photos);
                if (detail != null && detail.getmRestaurantSummary() != null)
                {
                    title = formatCountTitle(LocaleUtils.getString(R.string.photos),
                            detail.getmRestaurantSummary().getmPhotoNum());
                }
                scrollTabPager.addTabAt(pos, funcId, RestaurantPhotosLazyFragment.class, title, title1Args);
            }
            else if ("review".equals(funcId))
            {
                String title = LocaleUtils.getString(R.string.comments);
                if (detail != null && detail.getmRestaurantSummary() != null)
                {
                    title = formatCountTitle(LocaleUtils.getString(R.string.comments),
                            detail.getmRestaurantSummary().getmCommentNum());
                }
                scrollTabPager.addTabAt(pos, funcId, RestaurantCommentsLazyFragment.class, title, title1Args);
            }
        }
    }

    protected void refreshTabs()
    {
        Bundle title1Args = new Bundle();
        // Unlike initTabPager, these arguments carry only the restaurant id, so tabs added here
        // get no search condition.
        title1Args.putString("KEY_RESTAURANT_ID", restaurantId);
        List<String> tabConfigList = restaurantDetail.getmTabConfigList();
        if (tabConfigList != null)
        {
            for (int i = 1; i <= tabConfigList.size(); i++)
            {
                String funId = tabConfigList.get(i - 1);
                addTabIfAbsent(i, funId, restaurantDetail, title1Args);

            }
        }
        // The pager is notified after all insertions, and titles are then updated on the final tab
        // set.
        scrollTabPager.notifyTabsChanged();
        if (restaurantDetail != null)
        {
            updateTabCounts(restaurantDetail);
        }
    }

    private void updateTabCounts(RestaurantDetail detail)
    {
        if (detail != null && detail.getmRestaurantSummary() != null)
        {
            scrollTabPager.updateTabTitle("review", formatCountTitle(LocaleUtils.getString(R.string.comments), detail.getmRestaurantSummary().getmCommentNum()));
            scrollTabPager.updateTabTitle("photo", formatCountTitle(LocaleUtils.getString(R.string.photos), detail.getmRestaurantSummary().getmPhotoNum()));
            scrollTabPager.updateTabTitle("menu", formatCountTitle(LocaleUtils.getString(R.string.menu), detail.getmRestaurantSummary().getmMenuNum()));
            scrollTabPager.updateTabTitle("blog", formatCountTitle(LocaleUtils.getString(R.string.blog), detail.getmRestaurantSummary().getmBlogNum()));
        }
    }

    protected void initHeaderView()
    {
        // The view is inflated with a null root and then handed to the pager by initTabPager.
        headerView = (RestaurantDetailHeaderView) LayoutInflater.from(RestaurantDetailActivity.this)
                .inflate(R.layout.social_tab_header_view, null);
        headerView.setListener(this);
        // Binds only when a cached detail exists; otherwise updateTitleAndHeader binds it once the
        // detail loads.
        if (restaurantDetail != null)
        {
            headerView.bindDetail(restaurantDetail);
        }
    }

    protected void updateTitleAndHeader()
    {
        if (restaurantDetail != null)
        {
            // Reads the summary without a null check, so the detail passed in needs a summary.
            titleView.setText(restaurantDetail.getmRestaurantSummary().getmName());
            headerView.bindDetail(restaurantDetail);
        }
    }

    protected void initNavigationBar()
    {
        titleView = (TextView) findViewById(R.id.HotelTitle);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        // Kept in a field and attached as the right-hand listener of the navigation bar.
        moreMenuClickListener = new MoreMenuClickListener(this);
        navigationBar.setLeftView(NavigationItemFactory.createView(RestaurantDetailActivity.this,
                NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(RestaurantDetailActivity.this,
                NavigationItemType.IC_MENU_MORE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setRightClickListener(moreMenuClickListener);
    }

    protected void shareRestaurant()
    {
        // Without a loaded detail and summary, nothing happens.
        if (restaurantDetail != null && restaurantDetail.getmRestaurantSummary() != null)
        {
            String title = restaurantDetail.getmRestaurantSummary().getmName();
            // Fills the localized template with the location first and then the phone number.
            String description = String.format(LocaleUtils.getString(R.string.go_discover_new_restaurant),
                    restaurantDetail.getmRestaurantSummary().getmLocation(), restaurantDetail.getmRestaurantSummary().getmPhone());
            // One picture URL is sized two ways: withSize180 for the share URL and withSize480 for
            // the thumbnail.
            String url = ImageUrlUtils.withSize180(restaurantDetail.getmRestaurantSummary().getmPicUrl());
            String thumbUrl = ImageUrlUtils.withSize480(restaurantDetail.getmRestaurantSummary().getmPicUrl());
            ShareDialogType type = ShareDialogType.SHARE_DIALOG_FROM_REST_DETAIL;
            // The stat listener receives the dialog's lifecycle events and the action listener
            // receives share-option actions; both are built around this activity.
            ShareDialog.create(this)
                    .setShareType("restaurant")
                    .setDialogType(type)
                    .setShareData(ShareJsonBuilder.buildRestaurantParams(restaurantId)).setTitle(title).setDescription(description).setUrl(url).setThumbUrl(thumbUrl)
                    .setStatListener(shareOptionListener)
                    .setActionListener(shareDialogListener)
                    .buildDialog()
                    .show();
        }
    }

    @Override
    public void onCollect() {
        // Opens the login dialog with FavoriteLoginCallback.
        showLoginForCollect();
    }

    @Override
    public void onInvite()
    {
        // Opens the login dialog with CreatePartyLoginCallback.
        showLoginForThumbUp();
    }

    @Override
    public void onThumbUp()
    {
        // Opens the login dialog with ThumbUpLoginCallback.
        showLoginForCollection();
    }

    @Override
    public void onRate()
    {
        // Opens the login dialog with ReviewLoginCallback.
        showLoginForShare();
    }

    @Override
    public void onCheckin()
    {
        // Tracked before login, so the event is recorded even if the login dialog is dismissed.
        AnalyticsTracker.getInstance().trackAction(this, restaurantId, "checkin");
        showLoginForCheckin();
    }

    final RestaurantUserRelation getUserRelation() {
        // Stays null when no detail or summary is loaded; callers must handle that.
        RestaurantUserRelation relation = null;
        if (restaurantDetail != null && restaurantDetail.getmRestaurantSummary() != null) {
            relation = restaurantDetail.getmRestaurantSummary().getmUserRelation();
        }
        return relation;
    }

    public void showLoginForCollect()
    {
        // Each showLoginFor helper opens a login dialog with its own callback object built around
        // this activity. The callback class passed, not the helper's name, decides what runs after
        // login.
        LoginDialogBuilder.with(this).setCallback(new FavoriteLoginCallback(this)).show();
    }

    private void showLoginForShare()
    {
        LoginDialogBuilder.with(this).setCallback(new ReviewLoginCallback(this)).show();
    }

    public void showLoginForPhoto()
    {
        LoginDialogBuilder.with(this).setCallback(new AddPhotoLoginCallback(this)).show();
    }

    protected void showLoginForRating()
    {
        LoginDialogBuilder.with(this).setCallback(new AddCommentLoginCallback(this)).show();
    }

    protected void showLoginForCheckin()
    {
        LoginDialogBuilder.with(this).setCallback(new VisitedLoginCallback(this)).show();
    }

    final void showLoginForThumbUp()
    {
        LoginDialogBuilder.with(this).setCallback(new CreatePartyLoginCallback(this)).show();
    }

    protected void showLoginForComment()
    {
        LoginDialogBuilder.with(this).setCallback(new ReportLoginCallback(this)).show();
    }

    public void showLoginForCollection()
    {
        LoginDialogBuilder.with(this).setCallback(new ThumbUpLoginCallback(this)).show();
    }

    @Override
    public void onPhotoClick(int photoId)
    {
        // The picture viewer opens only when the detail has a non-empty list of official pictures;
        // photoId is passed as the starting picture index.
        if (restaurantDetail != null && restaurantDetail.getmOfficialPictures() != null)
        {
            if (restaurantDetail.getmOfficialPictures().size() > 0)
            {
                Intent intent = new Intent(this, RestaurantPictureViewerActivity.class);
                intent.putExtra("KEY_PIC_INDEX", photoId);
                intent.putExtra("KEY_NAVI_TITLE", restaurantDetail.getmRestaurantSummary().getmName());
                intent.putExtra("KEY_DATA_ID", restaurantId);
                intent.putExtra("KEY_PIC_VIEWER_TYPE", 3);
                startActivity(intent);
                // The slide transition is applied right after startActivity, so it affects this
                // launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }



    // Appends the count to a tab title, shown as "99+" above 99
    private String formatCountTitle(String title, int count)
    {
        String result = title;
        // A zero or negative count leaves the title bare. For example: count 0 gives "Photos",
        // count 5 gives "Photos(5)", and count 150 gives "Photos(99+)".
        if (count > 0)
        {
            if (count > 99)
            {
                result = String.format("%s(99+)", title);
            }
            else
            {
                result = String.format("%s(%d)", title, count);
            }
        }
        return result;
    }

    @Override
    public void onDetailLoaded(RestaurantDetail detail)
    {
        // Uses the same filter as onDetailChanged: accept when no id is known or the ids match.
        if (detail != null && (TextUtils.isEmpty(restaurantId) || detail.getmRestaurantId().equals(restaurantId)))
        {
            restaurantDetail = detail;
            restaurantId = restaurantDetail.getmRestaurantId();
            updateTitleAndHeader();
            refreshTabs();
            // restaurantId was just copied from this detail, so this branch runs for every
            // accepted detail that has a summary.
            if (detail.getmRestaurantId().equals(restaurantId))
            {
                if (detail != null && detail.getmRestaurantSummary() != null)
                {
                    scrollTabPager.updateTabTitle("review", formatCountTitle(LocaleUtils.getString(R.string.comments), detail.getmRestaurantSummary().getmCommentNum()));
                    scrollTabPager.updateTabTitle("photo", formatCountTitle(LocaleUtils.getString(R.string.photos), detail.getmRestaurantSummary().getmPhotoNum()));
                }
            }
            // Applies the intent's target tab on the first accepted load, which covers the case
            // where initTabPager had no cached detail and could not select it.
            if (!TextUtils.isEmpty(targetTab))
            {
                scrollTabPager.selectTab(targetTab);
                targetTab = null;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters before super so the logic manager stops calling into this activity; the
        // review draft is cleared along with the screen.
        LogicManagerProvider.getRestaurantLogicManager().removeDetailCallback(this);

        LogicManagerProvider.getRestaurantLogicManager().clearReviewDraft();
        super.onDestroy();
    }

    @Override
    public void onHeaderCollapsed()
    {
        // The visibility check turns repeated collapse events into no-ops, so the 300 ms fade-in
        // doesn't restart while the title is shown.
        if (titleView.getVisibility() != View.VISIBLE)
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.clearAnimation();
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            titleView.startAnimation(animation);
        }
    }

    @Override
    public void onHeaderExpanded()
    {
        // Mirror of the collapse case; INVISIBLE keeps the title's layout space, so the bar does
        // not reflow.
        if (titleView.getVisibility() != View.INVISIBLE)
        {
            titleView.setVisibility(View.INVISIBLE);
            titleView.clearAnimation();
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(300);
            titleView.startAnimation(animation);
        }
    }

    boolean successDialogShown = false;

    @Override
    public void resetSuccessDialogShown()
    {
        // Only clears the flag; within this class, nothing sets it back to true.
        successDialogShown = false;
    }

    protected void showDeletedBannerIfNeeded()
    {
        // Reads the summary from the logic manager by id instead of from restaurantDetail, so it
        // also works before the detail loads; a null summary shows nothing.
        RestaurantSummary summary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
        if (summary != null)
        {
            // A "deleted" status reveals the banner and forces the title visible. This method
            // never hides the banner again, and each repeated call attaches a new listener.
            if (summary.getmStatus().equals("deleted"))
            {
                ImageView deletedBanner = (ImageView) findViewById(R.id.on_tab_banner);
                deletedBanner.setVisibility(View.VISIBLE);
                deletedBanner.setOnClickListener(new DeletedBannerClickListener(this));
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
