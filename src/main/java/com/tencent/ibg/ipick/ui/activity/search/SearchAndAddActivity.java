/*
 * Lets the user pick a restaurant from a pull-to-refresh list, with a search box that can slide up
 * into a search mode. The list adapter is built from the best known device location and an
 * optional KEY_RESTAURANT_ID extra. tipsFragment starts hidden and is shown only while the
 * searching flag is set. Tapping the edit text enters search mode: the search container slides up
 * by the navigation bar height, the tips are shown and the adapter's no-choose item is hidden.
 * Back, or a summary action from the tips, reverses each step. onCountLoaded shows an empty-result
 * view whenever a count of zero arrives.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.view.richedittext.SearchEditText;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class SearchAndAddActivity extends BasePullListActivity implements View.OnClickListener, SearchSummaryListener, CouponCountListener {

    ImageView clearButton;
    SearchTipsSummaryFragment tipsFragment;
    private SearchEditText searchEditText;
    private RelativeLayout searchContainer;
    private TextView cancelButton;
    private NavigationBar navigationBar;
    private String restaurantId;
    private NoResultView noResultView;
    private boolean searching;
    // 360 is outside the valid coordinate range and marks a missing location
    private double latitude = 360;
    private double longitude = 360;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        tipsFragment = (SearchTipsSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.tips_fragment);
        // Hidden from the start so the list is visible until search mode. commitAllowingStateLoss
        // lets the commit go through even after state has been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().hide(tipsFragment).commitAllowingStateLoss();
        searchEditText = (SearchEditText) findViewById(R.id.search_edittext);
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        searchEditText.addTextChangedListener(new AddSearchTextWatcher(this));
        noResultView = (NoResultView) findViewById(R.id.no_result_view);

        searchEditText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(2131100081));
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_CANCEL));
        navigationBar.setLeftClickListener(this);
    }

    @Override
    public void initParams() {
        if (getIntent() != null) {
            restaurantId = getIntent().getStringExtra("KEY_RESTAURANT_ID");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // When no location is available, latitude and longitude keep their 360 defaults and are
        // passed to the adapter as is.
        Location location = LocationUtil.getBestLocation();

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // The adapter starts with an empty keyword; setShowNoChooseItem and the page listener
        // below depend on it being a SearchRestaurantAdapter.
        adapter = new SearchRestaurantAdapter(this, "", latitude, longitude, restaurantId, true);
        ((SearchRestaurantAdapter) adapter).setPageListener(this);
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return 2130903081;
    }

    @Override
    public void onClick(View view) {
        // The navigation bar's left area closes the screen. Clear empties both the box and the
        // tips keyword, then hides itself. The cancel button refreshes tips only when there is
        // text. Tapping the edit text enters search mode.
        switch (view.getId()) {
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
                this.finishWithAnim();
                return;
            case R.id.clear_button:
                this.searchEditText.setText("");
                this.tipsFragment.setSearchKeyword("");
                this.clearButton.setVisibility(View.GONE);
                return;
            case R.id.cancel_btn:
                if (!TextUtils.isEmpty(this.searchEditText.getText())) {
                    this.tipsFragment.refreshList();
                    return;
                }
                return;
            case R.id.search_edittext:
                this.showSearchMode();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only in search mode, where it clears the text and leaves search mode
        // instead of closing the screen. Every other key, and Back outside search mode, gets the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.searching) {
            return super.onKeyDown(keyCode, event);
        }
        this.searchEditText.setText("");
        this.hideSearchMode();
        return true;
    }

    private void showSearchMode() {
        this.searching = true;
        // Starts from the current translation rather than 0, so switching mode mid-animation
        // continues from where the container is. The target of minus the bar height, e.g. -144 px
        // for a 144 px bar, lifts the container by exactly that bar.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.searchContainer, "translationY", new float[]{ViewCompat.getTranslationY(this.searchContainer), (float) (-this.navigationBar.getHeight())});
        anim.setDuration(300L);
        anim.start();
        getSupportFragmentManager().beginTransaction().show(this.tipsFragment).commitAllowingStateLoss();
        ((SearchRestaurantAdapter) this.adapter).setShowNoChooseItem(false);
        this.cancelButton.setVisibility(View.VISIBLE);
    }

    private void hideSearchMode() {
        this.searching = false;
        // Animates back to translation 0, the container's laid-out position.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.searchContainer, "translationY", new float[]{ViewCompat.getTranslationY(this.searchContainer), 0.0f});
        anim.setDuration(300L);
        anim.start();
        this.cancelButton.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().hide(this.tipsFragment).commitAllowingStateLoss();
        ((SearchRestaurantAdapter) this.adapter).setShowNoChooseItem(true);
    }

    @Override
    public void onCountLoaded(int count, boolean hasMore) {
        // Any positive count hides the no-result view. Zero shows a text message whose title
        // depends on whether any location provider is enabled.
        if (count > 0) {
            this.noResultView.setVisibility(View.GONE);
            return;
        }
        this.noResultView.setVisibility(View.VISIBLE);
        this.noResultView.applyResultType("TEXT");
        if (LocationUtil.isAnyProviderEnabled()) {
            this.noResultView.setTitle(LocaleUtils.getString(2131100082));
        } else {
            this.noResultView.setTitle(LocaleUtils.getString(2131099834));
        }
    }

    @Override
    public void onSummaryActionClicked() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 2);
        // The keyboard is hidden first so it does not stay open over the list once search mode
        // ends.
        this.hideSearchMode();
    }

}
