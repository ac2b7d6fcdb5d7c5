/*
 * Shows a feed's rating: a title formatted with the restaurant name, a score text, and a single
 * row of up to columnCount restaurant pictures, while the merchant image opens the restaurant
 * detail page. bind stores the feed and redraws the title, score and pictures once onFinishInflate
 * has found the child views.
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

public class FeedsBaseContentRatingView extends RelativeLayout implements
        View.OnClickListener {

    /**
     * Sets the number of grid columns and also caps how many pictures are shown, so they fill at
     * most one row.
     */
    protected int columnCount = 4;
    protected TextView scoreView;
    protected InnerGridView gridView;
    protected BaseFeedsInfo feedsInfo;
    boolean gridShown;
    protected TextView titleView;


    public FeedsBaseContentRatingView(Context context) {
        super(context);
    }

    public FeedsBaseContentRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsBaseContentRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scoreView = (TextView) findViewById(R.id.feeds_item_mid_rating_merchant_score);
        gridView = (InnerGridView) findViewById(R.id.feeds_item_mid_rating_merchant_grid);
        titleView = (TextView) findViewById(R.id.feeds_item_mid_rating_merchant_title);
        findViewById(R.id.feeds_item_mid_rating_merchant_image).setOnClickListener(this);
    }


    public void bind(BaseFeedsInfo data) {
        feedsInfo = data;
        updateTitle();
        updatePictures();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feeds_item_mid_rating_merchant_image:
                // Only IFeedsDataInterface feeds carry a restaurant id; for other feeds the tap
                // does nothing.
                if (feedsInfo instanceof IFeedsDataInterface) {
                    openRestaurantDetail(((IFeedsDataInterface) feedsInfo).getmRestaurantId());
                }

        }
    }


    private void updateTitle() {
        // Unlike in onClick, this cast is not checked, so bind must be given data that implements
        // IFeedsDataInterface. When the summary is null, both the title and the score stay
        // unchanged.
        if (((IFeedsDataInterface)feedsInfo).getmRestaurantSummary() != null) {
            String title = ((IFeedsDataInterface) feedsInfo).getmRestaurantSummary().getmName();
            titleView.setText(String.format(LocaleUtils.getString(R.string.list_feeds_comment_text), title));
            scoreView.setText(((IFeedsDataInterface) feedsInfo).getScoreText());
        }
    }

    private void updatePictures() {
        // A list that ModuleUtils judges empty hides the grid.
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
        // Stops at columnCount, so with 6 pictures and 4 columns only the first 4 are shown.
        for (int i = 0; i < feedsInfo.getmRestaurantPicList().size() && i != columnCount; i++) {
            displayList.add(feedsInfo.getmRestaurantPicList().get(i));
        }
        adapter.setItems(displayList);

        gridView.setAdapter(adapter);
        // Touches on the grid go to a listener that holds this view.
        gridView.setOnTouchListener(new FeedsRatingTouchListener(this));
    }

    public void openRestaurantDetail(String id) {
        // The view is tracked before navigating to the restaurant detail action.
        FeedsUtil.trackFeedsView(getContext());
        ActionPerformerFactory.performAction("restaurantdetail", id, getContext());
    }

}
