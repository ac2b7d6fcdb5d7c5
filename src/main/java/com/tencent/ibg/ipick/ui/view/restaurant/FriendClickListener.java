package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class FriendClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFriendView view;

    FriendClickListener(RestaurantInfoConfigFriendView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // config may be unset; clicks then do nothing rather than running a null action.
        if(this.view.config != null) {
            ActionProcessor.executeJsonAction(this.view.getContext(), this.view.config.getmAction());
        }

    }
}
