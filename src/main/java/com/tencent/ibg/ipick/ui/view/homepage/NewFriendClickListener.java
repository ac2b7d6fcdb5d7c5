/*
 * On any click, runs the JSON action string taken from the NewFriendView's data, in that view's
 * context, with no empty check first.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class NewFriendClickListener implements View.OnClickListener
{

    final NewFriendView newFriendView;

    NewFriendClickListener(NewFriendView newFriendView)
    {
        this.newFriendView = newFriendView;
    }

    @Override
    public void onClick(View v)
    {
        String moreAction = newFriendView.data.getmActionParam();
        ActionProcessor.executeJsonAction(newFriendView.getContext(), moreAction);
    }

}
