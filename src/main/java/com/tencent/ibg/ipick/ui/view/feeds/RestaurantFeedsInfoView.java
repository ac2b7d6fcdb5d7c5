/*
 * Restaurant feed card that changes only how pictures are bound. bindPictures either fills the
 * grid itself from the restaurant's pictures and sets its own item click listener, or hands the
 * case to the parent card. onGridItemClick is the step that opens the restaurant.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Restaurant feed card that falls back to up to four restaurant pictures when the feed has none
 * of its own; a tap anywhere on those opens the restaurant.
 */
public class RestaurantFeedsInfoView extends UserFeedsCardView {

    public RestaurantFeedsInfoView(Context context) {
        super(context);
    }

    public RestaurantFeedsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantFeedsInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindPictures() {
        // Two checks decide the branch: the feed has no pictures of its own and the restaurant has
        // some. Every other mix, including both lists empty, goes to the parent.
        if (ModuleUtils.isListEmpty(feedsInfo.getmPicList()) && !ModuleUtils.isListEmpty(feedsInfo.getmRestaurantPicList())) {
            picGrid.setVisibility(View.VISIBLE);
            ImageListAdapter adapter = new ImageListAdapter(getContext());
            List<String> picList = new ArrayList<String>();
            // Only the first four urls are copied. For example, six restaurant pictures give four
            // cells, and two give two.
            for (int i = 0; i < feedsInfo.getmRestaurantPicList().size() && i < 4; i++) {
                picList.add(feedsInfo.getmRestaurantPicList().get(i));
            }
            adapter.setItems(picList);
            picGrid.setAdapter(adapter);
            picGrid.setOnItemClickListener(new RestaurantFeedsItemClickListener(this));
        } else {
            super.bindPictures();
        }
    }

    /**
     * Opens the restaurant by the bound feed's restaurant id, so the result is the same whichever
     * picture was tapped.
     */
    void onGridItemClick() {
        ActionPerformerFactory.performAction("restaurantdetail", feedsInfo.getmRestaurantId(), getContext());
    }
}
