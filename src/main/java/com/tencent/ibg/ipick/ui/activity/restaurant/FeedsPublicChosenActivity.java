/*
 * Returns a feed's visibility choice to the caller. The starting value is the intent's
 * KEY_DATA_BUNDLE boolean, which defaults to public, and it decides which option first shows its
 * icon. A tap on either option sets the flag and updates both icons. The Done item returns the
 * flag under the same key with RESULT_OK and finishes. Back leaves through the shared back
 * listener, and this class sets no result for it.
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
import com.tencent.ibg.ipick.ui.view.restaurant.ContentChosenView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

/**
 * FeedsPublicChosenActivity. Choose whether the feed is public or private.
 */
public class FeedsPublicChosenActivity extends BaseAppActivity implements View.OnClickListener {
    private NavigationBar navigationBar;
    private ContentChosenView publicOption;
    private ContentChosenView privateOption;

    /**
     * Stays true when there is no intent or the extra is absent.
     */
    private boolean isPublic = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_public_chosen);
        if (getIntent() != null) {
            isPublic = getIntent().getBooleanExtra("KEY_DATA_BUNDLE", true);
        }
        initNavigation();
        publicOption = (ContentChosenView) findViewById(R.id.public_option);
        privateOption = (ContentChosenView) findViewById(R.id.private_option);
        // The public option starts selected when isPublic is true and the private one when it is
        // false. Only the private option carries a description.
        publicOption.setContent(LocaleUtils.getString(R.string.visibility_public), "",
                isPublic, false);
        privateOption.setContent(LocaleUtils.getString(R.string.post_operate_private),
                LocaleUtils.getString(R.string.feed_private_description),
                !isPublic, true);
        publicOption.setOnClickListener(this);
        privateOption.setOnClickListener(this);
    }

    /**
     * init NavigationBar
     */
    protected void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.post_visibility_title));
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
            // Both branches set the flag and update both icons, so exactly one option shows as
            // chosen.
            case R.id.public_option:
                isPublic = true;
                publicOption.setIconVisible(isPublic);
                privateOption.setIconVisible(!isPublic);
                break;
            case R.id.private_option:
                isPublic = false;
                publicOption.setIconVisible(isPublic);
                privateOption.setIconVisible(!isPublic);
                break;
            // The flag goes back under the same key it was read from.
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                Intent data = new Intent();
                data.putExtra("KEY_DATA_BUNDLE", isPublic);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
