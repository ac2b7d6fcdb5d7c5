/*
 * Horizontally scrollable tab strip whose tabs are looked up by the string tags kept in tabTags. A
 * tab click goes through TabClickListener to selectTab, which asks the TabSelectListener to switch
 * page and then calls onTabSelected; a pager can also call onTabSelected directly through
 * TabChangeListener. onTabSelected marks the matching tab selected and the others unselected, then
 * posts a ScrollRunnable that brings the chosen tab into view.
 */
package com.tencent.ibg.uilibrary.tabsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.R;

import java.util.ArrayList;

public class FragmentTabsPagerTabsView extends RelativeLayout implements TabChangeListener {

    LinearLayout tabsLayout = null;
    RelativeLayout tabsWrapper = null;
    HorizontalScrollView tabsScrollView = null;
    RelativeLayout rightContainer = null;

    /**
     * Tags in display order; a tag's index is its tab's position, and findViewWithTag locates each
     * tab under this layout.
     */
    ArrayList<String> tabTags = new ArrayList<String>();

    TabSelectListener tabSelectListener = null;
    /**
     * Stays -1 until the first selection, so selectTab then accepts any valid position.
     */
    int selectedIndex = -1;
    View selectedView = null;

    /**
     * Shared by the tab views; it expects each tab's tag to be a String held in tabTags.
     */
    protected OnClickListener tabClickListener = new TabClickListener(this);

    public FragmentTabsPagerTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public FragmentTabsPagerTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.uilib_tabsview_fragmenttabspagertabsview, this);

        this.tabsScrollView = (HorizontalScrollView) this.findViewById(R.id.uilib_tabsview_tabscontainer_scroll);
        this.tabsLayout = (LinearLayout) this.findViewById(R.id.uilib_tabsview_tabscontainer_tabs);
        this.tabsWrapper = (RelativeLayout) this.findViewById(R.id.uilib_tabsview_tabscontainer_wrapper);
        this.rightContainer = (RelativeLayout) this.findViewById(R.id.uilib_tabsview_tabsright_container);

    }

    @Override
    public void onTabSelected(int index) {

        selectedIndex = index;
        String tag = this.getTabTag(index);
        View tabView;
        View scrollView = null;
        // A null tag, from an index past the end, matches no tab, so every tab is deselected and
        // nothing scrolls.
        for (String iTag : tabTags) {
            tabView = this.findViewWithTag(iTag);
            if (tabView != null) {
                boolean selected = iTag.equals(tag);
                this.setTabSelected(tabView, selected);
                scrollView = selected ? tabView : scrollView;
            }
        }

        // With a 300 px viewport and a tab at left 400, width 100: at scrollX 0 the target is
        // 400+100-300 = 200, aligning its right edge; at scrollX 500 the target is behind, and 500
        // >= 400 so it aligns left at 400; at scrollX 250 the tab already lies inside 250 to 550,
        // giving -1.
        if (scrollView != null) {
            int width = tabsScrollView.getWidth();
            int scrollX = tabsScrollView.getScrollX();
            int left = scrollView.getLeft();
            int tabWidth = scrollView.getWidth();

            int newScrollX = -1;
            // just match left
            if (tabWidth >= width) {
                newScrollX = left;
            }
            // make the view totally in
            else {
                newScrollX = left + tabWidth - width;
            }

            // out of left part
            if (scrollX > newScrollX) {
                // but can match left
                if (scrollX >= left) {
                    newScrollX = left;
                } else {
                    newScrollX = -1;
                }
            }

            // A negative target means the tab is already fully visible; otherwise the scroll runs
            // 100 ms later on the view's handler.
            if (newScrollX >= 0) {
                Logger.debug("FragmentTabsPagerTabsView", String.format("scroll to %d", newScrollX));
                this.postDelayed(new ScrollRunnable(this, newScrollX), 100);
            }
        }
    }

    protected void setTabSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    /**
     * Rejects out-of-range positions, including -1 from an unknown tag, and the current one; the
     * page switch is requested before the highlight changes.
     */
    public void selectTab(int position) {
        if (position >= 0 && position < tabTags.size() && position != selectedIndex) {
            if (tabSelectListener != null) {
                tabSelectListener.selectPage(position);
            }
            onTabSelected(position);
        }
    }

    /**
     * Only the upper bound is checked; an index at or past the end returns null instead of
     * throwing.
     */
    protected String getTabTag(int index) {
        if (index >= tabTags.size()) {
            return null;
        }
        return tabTags.get(index);
    }


}
