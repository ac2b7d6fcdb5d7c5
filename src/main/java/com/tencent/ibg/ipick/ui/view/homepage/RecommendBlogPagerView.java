/*
 * Shows a horizontally paging carousel of blog items with a dot indicator and sizes it from the
 * screen width and a ratio in the bound data. onFinishInflate looks up the child views, installs
 * an adapter and listeners built around this view, and queues the first message to the auto-scroll
 * handler. bind then stores the item list, resizes the layout and moves the pager to a large
 * virtual index. Every virtual index maps to a real item by index modulo list size. The
 * page-change listener writes each selected index back into basePosition, so a later bind returns
 * to the same page.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBlogList;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.pageindicatorview.PageIndicatorView;

import java.util.List;

/**
 * 话题文章轮播图View
 *
 */
public class RecommendBlogPagerView extends RelativeLayout implements DataViewBinder {
    protected Context context;
    protected LayoutInflater inflater;
    protected RelativeLayout headerLayout;
    protected RelativeLayout touchLayout;
    protected ViewPager pager;
    protected PageIndicatorView pageIndicator;
    protected BlogPagerAdapter pagerAdapter;

    /**
     * Virtual start index: the first non-empty bind multiplies it by the list size, and
     * onPageSelected later overwrites it with the selected page. With 5 items, 100 * 5 = 500, and
     * 500 % 5 = 0, so the carousel opens on the first item with about 500 pages available in
     * either direction.
     */
    protected int basePosition = 100;
    /**
     * Zero means the pager has not been positioned for real data yet; bind uses this to choose
     * between first-time and repeat positioning.
     */
    protected int currentPosition = 0;

    protected int offscreenPageLimit = 2;

    public View.OnTouchListener touchListener = new BlogPagerTouchListener(this);

    protected RecommendBlogList recommendBlogList;
    protected List<RecommendBlogList.RecommendBlogItem> blogItems;

    protected Handler autoScrollHandler = new BlogPagerHandler(this);

    OnClickListener clickListener = new BlogPagerClickListener(this);

    public RecommendBlogPagerView(Context context) {
        super(context);

        this.context = context;
    }

    public RecommendBlogPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerLayout = (RelativeLayout) findViewById(R.id.layout);
        inflater = LayoutInflater.from(context);

        touchLayout = (RelativeLayout) findViewById(R.id.touch_layout);
        touchLayout.setOnTouchListener(touchListener);

        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);

        pager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new BlogPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnClickListener(clickListener);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.common_padding_1));

        // Placeholder position before any data is bound; bind moves the pager again once the list
        // size is known.
        pager.setCurrentItem(100);

        // Queues message 1, delayed 100 ms, to the handler that was given this view.
        autoScrollHandler.sendEmptyMessageDelayed(1, 100);
    }

    //判断列表是不是换了
    private boolean isListChanged(List<RecommendBlogList.RecommendBlogItem> aItemList) {
        // Returns true only when an earlier list exists and the new list is a different instance.
        // The first bind (blogItems null) counts as unchanged, and a new list with equal contents
        // counts as changed.
        if (blogItems == null || blogItems == aItemList) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RecommendBlogList) {
            recommendBlogList = (RecommendBlogList) item;
            // Runs before the list check, so heights and indicator visibility follow the new
            // display info even when the list is null or empty.
            refreshLayout();
            List<RecommendBlogList.RecommendBlogItem> blogList = recommendBlogList.getmRecommendBlogItemList();
            if (isListChanged(blogList)) {
                blogItems = blogList;
                // A fresh adapter makes the pager drop pages built for the previous list instead
                // of reusing them.
                pagerAdapter = new BlogPagerAdapter(this);
                pager.setAdapter(pagerAdapter);
            } else {
                blogItems = blogList;
            }
            if (blogItems != null && blogItems.size() > 0) {
                if (currentPosition == 0) {
                    currentPosition = basePosition * blogItems.size();
                    basePosition = currentPosition;
                } else {
                    // On a repeat bind basePosition holds the last selected page, so the carousel
                    // stays where the user left it.
                    currentPosition = basePosition;
                }
                pager.setCurrentItem(currentPosition);
                pager.setOnPageChangeListener(new BlogListOnPageChangeListener());

                int count = blogItems.size();
                pageIndicator.setCount(count);
                // Maps the virtual index to a real one; with 4 items, page 402 selects dot 2.
                pageIndicator.setSelectedIndex(currentPosition % blogItems.size());
                // The count > 0 guard above makes count at least 1 here. A single item gets a
                // limit of 1, and longer lists get offscreenPageLimit.
                pager.setOffscreenPageLimit(count >= 2 ? offscreenPageLimit : count);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshLayout() {
        adjustHeights();
        updateIndicatorVisibility();
    }

    private void adjustHeights() {
        int targetHeight = computeImageHeight();
        pager.getLayoutParams().height = targetHeight;

        // Keeps the header 35 px taller than the pager.
        headerLayout.getLayoutParams().height = targetHeight + 35;
    }

    private int computeImageHeight() {
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int pagerPadding = LocaleUtils.getPixelSizeOrInteger(R.dimen.common_padding_2);
        int pagerMargin = LocaleUtils.getPixelSizeOrInteger(R.dimen.common_padding_1);
        double ratio = 1.0;
        if (recommendBlogList != null) {
            RecommendBlogList.DisplayInfo displayInfo = recommendBlogList.getmDisplayInfo();
            if (displayInfo != null) {
                ratio = displayInfo.getmRatio();
            }
        }
        // Example: a 1080 px screen with padding 30 and margin 15 gives 1080 - 60 - 30 = 990 px of
        // width. A ratio of 1.0 gives a 990 px height, and 2.0 gives 495.
        int targetHeight = (int) ((screenWidth - pagerPadding * 2 - pagerMargin * 2) / ratio);
        return targetHeight;
    }

    private void updateIndicatorVisibility() {
        if (recommendBlogList!=null && recommendBlogList.getmDisplayInfo() !=null) {
            // A dot flag of 0 hides the indicator and any other value shows it. Without display
            // info the visibility is left as it was.
            if (recommendBlogList.getmDisplayInfo().getmShowDots() == 0) {
                pageIndicator.setVisibility(View.GONE);
            } else {
                pageIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    //list翻页监听器
    public class BlogListOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Redraws the touch overlay each scroll frame so it follows the moving pages.
            if (touchLayout != null) {
                touchLayout.invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stored so the next bind reuses this page; the modulo below assumes blogItems is
            // non-empty, which holds once bind has installed this listener.
            basePosition = position;
            if (pageIndicator != null) {
                pageIndicator.setSelectedIndex(position % blogItems.size());
            }
        }

    }
}
