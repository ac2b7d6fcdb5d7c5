/*
 * On click, runs the JSON action of the SearchRecommend currently held by the owning
 * RecommendButtonItemView, using that view's context. Nothing happens when no item is held or its
 * action string is empty.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class ButtonItemClickListener implements View.OnClickListener
{
    final RecommendButtonItemView owner;

    ButtonItemClickListener(RecommendButtonItemView recommendMainButtonGridTopText)
    {
        this.owner = recommendMainButtonGridTopText;
    }

    @Override
    public void onClick(View v)
    {

        if (owner.searchRecommend != null)
        {
            String action = owner.searchRecommend.getmAction();
            if(!StringUtil.isEmpty(action)) {
                ActionProcessor.executeJsonAction(owner.getContext(), action);
            }
        }
    }
}
