/*
 * Activity that keeps two tab fragments in R.id.tab_content and shows one at a time, switching
 * with slide animations. Subclasses provide both tabs through createFirstTab and createSecondTab,
 * which onCreate calls before anything else uses them. currentTab is the tab on screen and
 * otherTab is the one the next switchTab will show. switchTab swaps the two after each commit, so
 * repeated calls toggle between the tabs. The current tab's tag is saved with the instance state
 * so the pair can be restored after recreation.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabEntry;

public abstract class BaseSwitchActivity extends BaseAppActivity {

    protected TabEntry firstTab;
    protected TabEntry otherTab;
    private TabEntry secondTab;

    public TabEntry currentTab;
    /**
     * Set in onDestroy so that switchTab stops committing fragment transactions once the activity
     * is gone.
     */
    boolean destroyed = false;

    private int enterAnim = R.anim.enter_bottom;
    private int exitAnim = R.anim.exit_bottom;
    /**
     * The pop animations are the push animations reversed, so going back plays the opposite slide.
     */
    private int popEnterAnim = R.anim.exit_bottom;
    private int popExitAnim = R.anim.enter_bottom;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        firstTab = createFirstTab();
        secondTab = createSecondTab();
        // On a fresh start only the first tab's fragment is added; the second one is created the
        // first time switchTab runs. After recreation the fragment manager brings back its
        // fragments, so only the tab pointers need restoring.
        if (savedInstanceState == null) {
            // first add the current fragment
            Fragment fragment = Fragment.instantiate(this, firstTab.getFragmentClass().getName(), firstTab.getArguments());
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.tab_content, fragment, firstTab.getTag()).commitAllowingStateLoss();
            currentTab = firstTab;
            otherTab = secondTab;
        } else {
            String currentTabTag = savedInstanceState.getString("curFragment");
            // Any saved tag that does not match the first tab is treated as the second tab.
            if (currentTabTag.equals(firstTab.getTag())) {
                currentTab = firstTab;
                otherTab = secondTab;
            } else {
                currentTab = secondTab;
                otherTab = firstTab;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("curFragment", currentTab.getTag());
    }

    public int getLayoutResId() {
        return R.layout.tab_base;
    }

    public abstract TabEntry createFirstTab();

    public abstract TabEntry createSecondTab();

    /**
     * Points otherTab at the requested tab and currentTab at the opposite one, so switchTab then
     * shows the requested tab. For example, passing firstTab sets currentTab to secondTab;
     * switchTab hides the second fragment, shows the first and swaps the pointers, which leaves
     * currentTab on firstTab. A tab that is neither of the two makes currentTab firstTab.
     */
    public void setCurrentTab(TabEntry tab) {
        this.otherTab = tab;
        if (otherTab == firstTab) {
            currentTab = secondTab;
        } else {
            currentTab = firstTab;
        }
        switchTab();
    }

    public void switchTab() {
        if (isFinishing() || destroyed) {
            return;
        }

        if (otherTab == null) {
            return;
        }

        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(otherTab.getTag());
        Fragment curFragment = getSupportFragmentManager().findFragmentByTag(currentTab.getTag());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        // The target fragment is created and added under its tag the first time it is needed, so
        // later switches find it by tag and reuse it.
        if (null == newFragment) {
            newFragment = Fragment.instantiate(this, otherTab.getFragmentClass().getName(), otherTab.getArguments());
            newFragment.setUserVisibleHint(true);
            ft.add(R.id.tab_content, newFragment, otherTab.getTag());
        }

        // With no current fragment on screen there is nothing to hide, so the transaction only
        // shows the target.
        if (null == curFragment) {
            ft.show(newFragment).commitAllowingStateLoss();
        } else {
            ft.hide(curFragment).show(newFragment).commitAllowingStateLoss();
        }

        // The pointers are swapped only after the commit, so the next call switches back the other
        // way.
        TabEntry tab = otherTab;
        otherTab = currentTab;
        currentTab = tab;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

}
