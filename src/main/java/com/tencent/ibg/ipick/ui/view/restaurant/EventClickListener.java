/*
 * Runs the JSON action of whichever event entry was clicked, finding it by the clicked view's id.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigEvent;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class EventClickListener implements View.OnClickListener {
    final RestaurantInfoConfigEventView view;

    EventClickListener(RestaurantInfoConfigEventView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // eventInfoMap is keyed by child view id; an id with no entry gives null and the click is
        // ignored.
        RestaurantInfoConfigEvent.EventInfo eventinfo = this.view.eventInfoMap.get(v.getId());
        if(eventinfo != null) {
            ActionProcessor.executeJsonAction(this.view.getContext(), eventinfo.getAction());
        }

    }
}
