/*
 * Shows a feed's restaurant summary line and a single row of up to columnCount restaurant
 * pictures, and tapping the merchant image opens the restaurant detail page with view tracking.
 * bind stores the feed and redraws the title and pictures, which needs onFinishInflate to have
 * found the child views first.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedsBaseContentPraiseView extends RelativeLayout implements
        View.OnClickListener {
    /**
     * Sets the number of grid columns and also caps how many pictures are shown, so they fill at
     * most one row.
     */
    protected int columnCount = 4;
    protected TextView titleView;
    protected InnerGridView gridView;

    BaseFeedsInfo feedsInfo;
    boolean gridShown;

    public FeedsBaseContentPraiseView(Context context) {
        super(context);
    }

    public FeedsBaseContentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsBaseContentPraiseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.feeds_item_mid_rating_merchant_title);
        gridView = (InnerGridView) findViewById(R.id.feeds_item_mid_rating_merchant_grid);
        findViewById(R.id.feeds_item_mid_rating_merchant_image).setOnClickListener(this);
    }

    public void bind(BaseFeedsInfo data) {
        feedsInfo = data;
        updateTitle();
        updatePictures();
    }

    private void updateTitle() {
        // The title is set only for IFeedsDataInterface feeds that have a summary; otherwise the
        // previous title stays.
        if(feedsInfo instanceof IFeedsDataInterface && ((IFeedsDataInterface) feedsInfo).getmRestaurantSummary() != null) {
            String title = ((IFeedsDataInterface) feedsInfo).getmRestaurantSummary().getmName();
            titleView.setText(String.format(LocaleUtils.getString(R.string.list_feeds_summary_text), title));
        }

    }

    private void updatePictures() {
        // A list that ModuleUtils judges empty hides the grid instead of showing an empty row.
        if (!ModuleUtils.isListEmpty(feedsInfo.getmRestaurantPicList())) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(columnCount);
            setupGrid();
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    private void setupGrid() {

        gridShown = true;
        gridView.setVisibility(View.VISIBLE);
        ImageListAdapter adapter = new ImageListAdapter(getContext());
        List<String> displayList = new ArrayList<String>();
        // Stops at columnCount, so with 7 pictures and 4 columns only the first 4 are shown.
        for (int i = 0; i < feedsInfo.getmRestaurantPicList().size() && i != columnCount; i++) {
            displayList.add(feedsInfo.getmRestaurantPicList().get(i));
        }
        adapter.setItems(displayList);

        gridView.setAdapter(adapter);
        // Touches on the grid go to a listener that holds this view.
        gridView.setOnTouchListener(new FeedsPraiseTouchListener(this));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feeds_item_mid_rating_merchant_image:
                // Only IFeedsDataInterface feeds carry a restaurant id; for other feeds the tap
                // does nothing.
                if(feedsInfo instanceof IFeedsDataInterface){
                    openRestaurantDetail(((IFeedsDataInterface)feedsInfo).getmRestaurantId());
                }

        }
    }

    public void openRestaurantDetail(String id){
        // The view is tracked before navigating to the restaurant detail action.
        FeedsUtil.trackFeedsView(getContext());
        ActionPerformerFactory.performAction("restaurantdetail", id, getContext());
    }
}
