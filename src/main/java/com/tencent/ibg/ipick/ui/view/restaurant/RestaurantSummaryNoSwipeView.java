/*
 * Wraps a RestaurantSummaryContentView in a row that is clickable as a whole and has no side
 * action buttons. onFinishInflate finds the content child and sets the row's click listener. bind
 * keeps a RestaurantSummary and hands it to the content view, which does all the drawing, and
 * items of other types are ignored.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 不可以滑动的餐厅summary view
 */
public class RestaurantSummaryNoSwipeView extends RelativeLayout implements DataViewBinder {
    protected RestaurantSummary mSummary;

    protected RestaurantSummaryContentView mContentView;

    /**
     * Built at field initialization with a reference to this view, so it is ready when
     * onFinishInflate attaches it to the row.
     */
    protected View.OnClickListener mClickListener = new CollectClickListener(this);
    protected Context context;

    public RestaurantSummaryNoSwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantSummaryNoSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantSummaryNoSwipeView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mContentView = (RestaurantSummaryContentView) findViewById(R.id.restaurant_summary_content);

        setOnClickListener(mClickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantSummary) {
            mSummary = (RestaurantSummary) item;
            refreshViews();
        }
    }

    private void refreshViews() {
        if (null != mSummary) {
            // mContentView must already be found, so bind has to come after inflation.
            mContentView.bindData(mSummary);
        }
    }

}
