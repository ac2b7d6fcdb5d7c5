/*
 * Container that joins a FragmentTabHost and a ViewPager, both taken from its inflated layout and
 * tied together by a TabsPagerAdapter that supplies the pager's pages. The fragment manager comes
 * from the hosting activity, so setup happens only when the context is a FragmentActivity; any
 * other context logs an error and leaves the fields null.
 */
package com.tencent.ibg.uilibrary.tabsview;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.R;

public class FragmentTabsPagerView extends RelativeLayout {

    FragmentTabHost tabHost = null;
    ViewPager viewPager = null;
    TabsPagerAdapter pagerAdapter = null;
    RelativeLayout tabsWrapper = null;
    FragmentTabsPagerTabsView tabsView = null;

    public FragmentTabsPagerView(Context context) {
        super(context);
        init(context);
    }

    public FragmentTabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FragmentTabsPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentContext = (FragmentActivity) context;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.uilib_tabsview_fragmenttabspagerview, this);

            tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
            // setup must run before the tab host is used, with the same support fragment manager
            // that backs the adapter.
            tabHost.setup(fragmentContext, fragmentContext.getSupportFragmentManager());

            viewPager = (ViewPager) this.findViewById(R.id.pager);
            tabsWrapper = (RelativeLayout) this.findViewById(R.id.tabswrapper);

            // The adapter's constructor installs itself as the pager's adapter and page change
            // listener, so nothing more is wired here.
            pagerAdapter = new TabsPagerAdapter(fragmentContext, tabHost, viewPager);
        } else {
            Logger.error("FragmentTabsPagerView", "the FragmentTabsPagerView can only be used in FragmentActivity!");
        }
    }

}
