/*
 * setViewPager binds a pager, takes its page-change listener slot, and calls notifyDataSetChanged,
 * which builds one TextView tab per page and tags it with its index. Tab taps and pager page
 * changes both go through setCurrentItem, which stores the index, moves the pager, colors every
 * tab and centers the selected one. The listener given to setOnPageChangeListener gets the pager's
 * callbacks passed on from here, after the indicator's own handling.
 */
package com.tencent.ibg.ipick.ui.widget.pagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A
 * tap on a tab shows its page; the tab of the shown page is selected and scrolled into view.
 * Child 0 is the row holding all the tabs.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    /**
     * Null until setViewPager succeeds; setCurrentItem throws while it is null, and
     * notifyDataSetChanged reads its adapter.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedTabIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        // Binding the same pager again rebuilds nothing; call notifyDataSetChanged for that.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            // Releases the old pager so its page changes no longer move these tabs.
            viewPager.setOnPageChangeListener(null);
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs after the adapter's pages or titles changed. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets an empty tab.
            addTab(i, title != null ? title : "");
        }
        // Keeps the index in range when pages are removed: with index 4 and 3 pages it becomes 2;
        // with no pages it becomes -1, and the max below makes it 0.
        if (selectedTabIndex >= count) {
            selectedTabIndex = count - 1;
        }
        setCurrentItem(Math.max(selectedTabIndex, 0));
        requestLayout();
    }

    private void addTab(int index, CharSequence text) {
        TextView tabView = new TextView(getContext());
        // TabClickListener casts this tag to Integer to get the page to show.
        tabView.setTag(index);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        tabView.setText(text);
        // getDimension already returns pixels, so the pixel unit keeps it from being scaled again.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_page_indicator_text_size));
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_page_indicator_tab_padding);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setOnClickListener(new TabClickListener(this));
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Shows page item and selects its tab. */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedTabIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // The cast holds because the row only ever holds the TextViews that addTab creates.
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected
                    ? R.color.tab_page_indicator_selected : R.color.tab_page_indicator_normal));
            if (selected) {
                scrollToTab(tab);
            }
        }
    }

    private void scrollToTab(View tab) {
        // Puts the tab in the middle: tab left 500, tab width 100 and view width 300 scroll to 500
        // - 100 = 400. A tab near the start gives a negative value, which max clamps to 0.
        int scrollPos = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(scrollPos, 0), 0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outer listener is called, so it already sees the new
        // selection.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
