/*
 * Returns a feed rating picked on a RestaurantRatingView. The starting value is a float read from
 * the intent's KEY_DATA_BUNDLE, 0 when absent. The Done item reads the view's current rating and
 * returns it under the same key before finishing. Back uses the shared back listener, and this
 * class sets no result for it.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantRatingView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

/**
 * FeedsRatingChosenActivity. Choose the feed rating.
 */
public class FeedsRatingChosenActivity extends BaseAppActivity implements View.OnClickListener{

    private NavigationBar navigationBar;
    /**
     * Holds the incoming rating until Done, then holds the value read from the view.
     */
    private float rating;
    private RestaurantRatingView ratingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_rating_chosen);

        initNavigation();
        // Read after the navigation bar is set up and before the rating view is filled. With no
        // intent the field keeps its default of 0.
        if (getIntent() != null) {
            rating = getIntent().getFloatExtra("KEY_DATA_BUNDLE", 0);
        }
        ratingView = (RestaurantRatingView) findViewById(R.id.ratingView);
        ratingView.setRating(rating);
    }


    /**
     * init NavigationBar
     */
    protected void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.rating));
        navigationBar.setLeftView(NavigationItemFactory.createView(this,
                NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this,
                NavigationItemType.TEXT_DONE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                this.rating = ratingView.getRating();
                Intent data = new Intent();
                data.putExtra("KEY_DATA_BUNDLE", rating);
                // -1 is the value of RESULT_OK, the same result FeedsPublicChosenActivity sets by
                // name.
                setResult(-1, data);
                finish();
                break;
        }
    }
}
