/*
 * Makes the praise view's touch target act as one button that opens the restaurant detail action,
 * but only while the view's gridShown flag is set.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class FeedsPraiseTouchListener implements View.OnTouchListener
{
    final FeedsBaseContentPraiseView view;

    FeedsPraiseTouchListener(FeedsBaseContentPraiseView feedsBaseContentPraiseView)
    {
        this.view = feedsBaseContentPraiseView;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning false while gridShown is off leaves the touch unconsumed, so the view handles
        // it normally.
        if (!this.view.gridShown)
            return false;
        // DOWN and every other action return true, so the gesture stays here. Only UP performs
        // "restaurantdetail", and only for feeds that implement IFeedsDataInterface.
        switch (motionevent.getAction())
        {
            default:
                return true;
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (this.view.feedsInfo instanceof IFeedsDataInterface)
                    ActionPerformerFactory.performAction("restaurantdetail", ((IFeedsDataInterface) this.view.feedsInfo).getmRestaurantId(), this.view.getContext());
                return true;
        }
    }
}
