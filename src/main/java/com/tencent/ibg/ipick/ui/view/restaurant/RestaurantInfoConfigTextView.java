/*
 * Shows a restaurant config item's title and text in two text views and makes the whole layout
 * clickable. onFinishInflate looks up both text views and attaches the click listener. After that,
 * bind stores a RestaurantInfoConfigText and copies its title and text into the views, so bind
 * must come after inflation.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigText;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Displays the title and text of a text style restaurant config.
 */
public class RestaurantInfoConfigTextView extends RelativeLayout implements DataViewBinder {
    protected RestaurantInfoConfigText mConfig;
    protected Context mContext;
    protected TextView mTitleView;
    protected TextView mDescriptionView;


    /**
     * Field initializers run during construction, so this listener exists when onFinishInflate
     * attaches it; it is built with a reference to this view.
     */
    private View.OnClickListener mClickListener = new TextClickListener(this);



    public RestaurantInfoConfigTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RestaurantInfoConfigTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public RestaurantInfoConfigTextView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleView = (TextView) findViewById(R.id.info_config_title);
        mDescriptionView = (TextView) findViewById(R.id.info_config_description);

        setOnClickListener(mClickListener);
    }

    @Override

    public void bind(DataViewItem data) {
        // Items of any other type are ignored, leaving the previous config and its texts on
        // screen.
        if( data instanceof  RestaurantInfoConfigText) {
            mConfig = (RestaurantInfoConfigText) data;
            updateViews();
        }
    }



    protected void updateViews() {
        // With no bound config nothing is written; otherwise both text views must already be
        // found, so updateViews needs onFinishInflate to have run.
        if(null != mConfig) {
            mTitleView.setText(mConfig.getmTitle());
            mDescriptionView.setText(mConfig.getmText());
        }
    }

}
