package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.PullListViewProvider;
import com.tencent.ibg.ipick.ui.widget.pagerindicator.TabPageIndicator;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;
import com.tencent.ibg.uilibrary.pulllistview.loadinglayout.OnPullScrollListener;

import java.util.ArrayList;

/**
 * ViewPager with tab selector that can be scrolled out of view as the user scrolls the currently visible list.
 */
public class ScrollTabPagerView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener, AbsListView.OnScrollListener, OnPullScrollListener {

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentTabPagerAdapter pagerAdapter;
    private ArrayList<TabEntry> tabs;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private RelativeLayout contentContainer;
    RelativeLayout headerLayout;
    private int headerHeight;

    /**
     * Set once the first layout pass has bound the current list. notifyTabsChanged clears it so
     * the next layout binds again.
     */
    private boolean globalLayoutDone = false;
    private boolean scrolling = false;
    /**
     * Extra pixels below the tab indicator used only by getHeaderPinnedOffset. The local of the
     * same name in onScroll is a different value.
     */
    private int headerOffset = 0;
    /**
     * The header's top margin for each tab, indexed by tab position. Switching tabs animates the
     * header back to where that tab's list left it. A new array means every tab starts expanded at
     * 0.
     */
    private int[] tabHeaderOffsets;
    private int tabIndicatorHeight;
    private int tabIndicatorBackground;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ValueAnimator headerAnimator;
    private HeaderStateListener headerListener;

    /**
     * Only the two-argument constructor inflates the layout and finds child views, so this widget
     * must be built with attributes.
     */
    public ScrollTabPagerView(final Context context) {
        super(context);
    }

    public ScrollTabPagerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(2130903136, this, true);
        headerLayout = (RelativeLayout)findViewById(R.id.header_layout);
        contentContainer = (RelativeLayout)findViewById(R.id.content_container);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        leftArrow = (ImageView) findViewById(R.id.left_arrow);
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Arrow visibility and list binding need measured children, so both wait for the first
        // global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        viewPager.setOnPageChangeListener(this);
        headerLayout.setOnTouchListener(this);
        tabIndicator.setOnTouchListener(this);
        tabs = new ArrayList<>();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollTabPagerView);
        // The indexes 0, 1 and 2 must follow the attribute order in the ScrollTabPagerView
        // styleable. The defaults are a 118dp header and a 30dp indicator.
        headerHeight = ta.getDimensionPixelOffset(0, DeviceInfo.dpToPx(getContext(), 118.0F));
        tabIndicatorHeight = ta.getDimensionPixelOffset(2, DeviceInfo.dpToPx(getContext(), 30.0F));
        tabIndicatorBackground = ta.getResourceId(1, 2130837867);
        ta.recycle();

        tabIndicator.setBackgroundResource(tabIndicatorBackground);
        ViewGroup.LayoutParams tabLayout = tabIndicator.getLayoutParams();
        tabLayout.height = tabIndicatorHeight;
        tabIndicator.setLayoutParams(tabLayout);

        ViewGroup.LayoutParams headerLayoutParams = headerLayout.getLayoutParams();
        headerLayoutParams.height = headerHeight;
        headerLayout.setLayoutParams(headerLayoutParams);
    }

    public ScrollTabPagerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a new tab to be displayed in the pager.
     * @param tag Tag associated with the fragment.
     * @param fragmentClass Class of the fragment, must define a no args constructor.
     * @param title Title shown for the tab.
     * @param args Optional bundle to provide arguments to the fragment at creation.
     */
    public void addTab(String tag, Class fragmentClass, String title, Bundle args) {
        // The caller's bundle is cloned so adding the tag key does not change it. Each fragment
        // then gets its own tab tag under TAB_FRAGMENT_TAG.
        Bundle argsBundle = args != null ? (Bundle)args.clone() : new Bundle();
        argsBundle.putString("TAB_FRAGMENT_TAG", tag);

        TabEntry tab = new TabEntry(tag, fragmentClass, title, argsBundle);
        tabs.add(tab);
    }

    public void addTabAt(int index, String tag, Class fragmentClass, String title, Bundle args) {
        Bundle argsBundle = args != null ? (Bundle)args.clone() : new Bundle();
        argsBundle.putString("TAB_FRAGMENT_TAG", tag);

        TabEntry tab = new TabEntry(tag, fragmentClass, title, argsBundle);
        // A position past the end (an unknown config id was skipped) appends instead of throwing.
        tabs.add(Math.min(index, tabs.size()), tab);
    }

    /**
     * Call this after all tabs are added, because the offscreen limit and the offset cache are
     * sized from the current tab count. A limit equal to the tab count keeps every tab's page
     * alive.
     */
    public void setupWithFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        // Create a new adapter with the updated tab definitions.
        pagerAdapter = new FragmentTabPagerAdapter(fm, getContext(), tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabs.size());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);

        // Cache of offset positions for each tab header
        tabHeaderOffsets = new int[tabs.size()];

        // Initial selected tab.
        tabIndicator.setCurrentItem(0);
    }

    /**
     * Calls this method when you have changed a tab configuration and want
     * the view to reflect the new configuration
     */
    public void notifyTabsChanged() {
        // pagerAdapter is used directly, so setupWithFragmentManager must have run first.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(tabs.size());

        // Cache of offset positions for each tab header
        tabHeaderOffsets = new int[tabs.size()];

        tabIndicator.notifyDataSetChanged();

        bindCurrentListView();
        // Cleared last, so the next global layout binds the list and refreshes the arrows once the
        // new tabs are measured.
        globalLayoutDone = false;
    }

    /**
     * Every tab whose tag matches is renamed, not just the first one.
     */
    public void updateTabTitle(String tag, String title) {
        for (TabEntry tab : tabs) {
            if (tab.getTag().equals(tag)) {
                tab.setTitle(title);
            }
        }

        pagerAdapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();
    }

    /**
     * Adds a view to the content container
     * @param view view to add
     */
    public void addHeaderView(View view) {
        contentContainer.addView(view);
    }

    /**
     * Binds the top level listview inside the current fragment so
     * that we can listen for scroll events and control header visibility.
     */
    public void bindCurrentListView() {
        Fragment fragment = getFragmentAt(viewPager.getCurrentItem());
        // Only fragments implementing PullListViewProvider get bound. Other tabs never move the
        // header on scroll.
        if (fragment != null && fragment instanceof PullListViewProvider) {
            PullToRefreshListView listView = ((PullListViewProvider) fragment).getListView();
            if (listView != null) {
                listView.setOnScrollListener((AbsListView.OnScrollListener)this);
                listView.setOnPullScrollListener((OnPullScrollListener)this);
            }
        }
    }

    /**
     * Binds the top level listview inside the specific fragment so
     * that we can listen for scroll events and control header visibility.
     */
    public void bindListView(PullToRefreshListView listview) {
        if (listview != null) {
            listview.setOnScrollListener((AbsListView.OnScrollListener)this);
            listview.setOnPullScrollListener((OnPullScrollListener)this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Header touches are consumed here. Indicator touches refresh the arrows and return false
        // so the tabs still scroll and select.
        if (v.getId() == R.id.header_layout) {
            return true;
        } else if (v.getId() == R.id.tab_indicator) {
            updateArrowVisibility();
            return false;
        }
        return true;
    }

    /**
     * Tells the listener whether the tab's stored offset equals the pinned one. The animator then
     * gets the current top margin and the stored offset, and HeaderOffsetUpdater applies each
     * step. The tab must be a valid index into tabHeaderOffsets.
     */
    private void animateHeaderTo(int tab) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)headerLayout.getLayoutParams();

        if (headerListener != null) {
            if (tabHeaderOffsets[tab] == getHeaderPinnedOffset() - headerLayout.getHeight()) {
                headerListener.onHeaderCollapsed();
            } else {
                headerListener.onHeaderExpanded();
            }
        }

        headerAnimator = ValueAnimator.ofInt(new int[]{layout.topMargin, tabHeaderOffsets[tab]});
        headerAnimator.setDuration(300L);
        headerAnimator.addUpdateListener(new HeaderOffsetUpdater(this));
        headerAnimator.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, fling included, counts as scrolling.
        if (scrollState == SCROLL_STATE_IDLE) {
            scrolling = false;
        } else {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Offsets change only while the list is moving, so onScroll calls driven by layout leave
        // the header alone.
        if (scrolling) {

            // While position 1 is first visible, the header follows the top of child 1. For
            // example, with a 118px header and a child top of 80, the margin is 80 - 118 = -38.
            if (firstVisibleItem == 1) {
                View topChild = view.getChildAt(firstVisibleItem);
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) headerLayout.getLayoutParams();

                int headerOffset = topChild.getTop() - headerLayout.getHeight();

                // Expanded view. Header can scroll out of view
                if (topChild.getTop() > getHeaderPinnedOffset()) {
                    // Clamp so the header never drops below its expanded position at margin 0.
                    if (headerOffset > 0) {
                        headerOffset = 0;
                    }

                    if (headerListener != null) {
                        headerListener.onHeaderExpanded();
                    }
                }
                // Collapsed view. Header locked under tabs.
                else {
                    // Pinned means the header's bottom sits at the pinned offset. With a 30px
                    // indicator and a 118px header, the margin is 30 - 118 = -88.
                    headerOffset = getHeaderPinnedOffset() - headerLayout.getHeight();
                    if (headerListener != null) {
                        headerListener.onHeaderCollapsed();
                    }
                }

                // Store the offset in case we need to remember this position later.
                tabHeaderOffsets[viewPager.getCurrentItem()] = headerOffset;

                // Apply the offset
                layout.setMargins(0, headerOffset, 0, 0);
                headerLayout.setLayoutParams(layout);
                headerLayout.invalidate();
            }
            // Pin header under tabs when scrolling down the list
            else if (firstVisibleItem > 1) {
                pinHeader();
                if (headerListener != null) {
                    headerListener.onHeaderCollapsed();
                }
            }
            // Reset view to the default when scrolling back to the top
            else if (firstVisibleItem == 0 && getListState() == PullToRefreshBase.State.RESET) {
                expandHeader();
            }
        }
    }

    private void pinHeader() {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)headerLayout.getLayoutParams();
        // Store the offset in case we need to remember this position later.
        tabHeaderOffsets[viewPager.getCurrentItem()] = getHeaderPinnedOffset() - headerLayout.getHeight();
        layout.setMargins(0, getHeaderPinnedOffset() - headerLayout.getHeight(), 0, 0);
        headerLayout.setLayoutParams(layout);
        headerLayout.invalidate();
    }

    private void expandHeader() {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)headerLayout.getLayoutParams();
        // Store the offset in case we need to remember this position later.
        tabHeaderOffsets[viewPager.getCurrentItem()] = 0;
        layout.setMargins(0, 0, 0, 0);
        headerLayout.setLayoutParams(layout);
        headerLayout.invalidate();
    }

    /**
     * Moves the header up by the pull distance; a move of 40 gives a top margin of -40. This value
     * is not stored in tabHeaderOffsets.
     */
    @Override
    public void onPullScroll(int move) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)headerLayout.getLayoutParams();
        layout.setMargins(0, -move, 0, 0);
        headerLayout.setLayoutParams(layout);
        headerLayout.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }

        updateArrowVisibility();
        // Restores the header position remembered for the newly selected tab.
        animateHeaderTo(viewPager.getCurrentItem());
    }

    private void updateArrowVisibility() {
        // Child 0 of the indicator holds all the tabs, so its width minus the indicator width is
        // how far the strip can scroll. For example, 900 - 720 = 180. The right arrow hides at
        // scrollX 180 or when the last tab is selected.
        if (tabIndicator.getChildCount() > 0) {
            int totalTabsWidth = tabIndicator.getChildAt(0).getMeasuredWidth();
            int visibleTabsWidth = tabIndicator.getMeasuredWidth();
            int extraWidth = totalTabsWidth - visibleTabsWidth;

            if ((tabIndicator.getScrollX() == 0) || viewPager.getCurrentItem() == 0){
                leftArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
            }

            if (extraWidth > 0) {
                if (tabIndicator.getScrollX() == extraWidth || viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1)) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            } else {
                rightArrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public PullToRefreshBase.State getListState() {
        Fragment fragment = getFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof PullListViewProvider) {
            PullToRefreshListView listView = ((PullListViewProvider)fragment).getListView();
            if (listView != null) {
                return listView.getState();
            }
        }
        // No fragment or no list counts as RESET, which lets onScroll expand the header.
        return PullToRefreshBase.State.RESET;
    }

    @Override
    public void onGlobalLayout() {
        if (!globalLayoutDone) {
            updateArrowVisibility();
            bindCurrentListView();
            globalLayoutDone = true;
        }
    }

    /**
     * Changes the currently visible tab, if there are enough tabs added.
     * @param index index to change the view to
     */
    public void setCurrentTab(int index) {
        // Indexes at or past the tab count are ignored.
        if (index < tabs.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    public void selectTab(String tag) {
        // An unknown tag selects tab 0, because getTabIndex falls back to 0.
        setCurrentTab(getTabIndex(tag));
    }

    public String getTabTag(int position) {
        return tabs != null ? tabs.get(position).getTag() : "";
    }

    /**
     * Gets the pixel offset position which is considered
     * the collapsed header state.
     * @return offset in pixels
     */
    public int getHeaderPinnedOffset() {
        // For example, a 30px indicator with headerOffset 10 gives a pinned offset of 40.
        return tabIndicator.getHeight() + headerOffset;
    }

    /**
     * Only shifts the pinned position used by later scrolls; the header itself does not move here.
     */
    public void setHeaderOffset(int offset) {
        this.headerOffset = offset;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setHeaderListener(HeaderStateListener listener) {
        this.headerListener = listener;
    }

    public int getTabIndex(String tag) {
        // Before setupWithFragmentManager there is no adapter, so every tag maps to 0.
        return pagerAdapter != null ? pagerAdapter.getTabIndex(tag) : 0;
    }

    /**
     * Retrieve an existing Fragment for this tab, if one
     * exists.
     */
    public Fragment getFragmentByTag(String tag) {
        return pagerAdapter != null ? pagerAdapter.getFragmentByTag(tag) : null;
    }

    /**
     * Retrieve an existing Fragment for this tab, if one
     * exists.
     */
    public Fragment getFragmentAt(int index) {
        return pagerAdapter != null ? pagerAdapter.getExistingFragment(index) : null;
    }
}
