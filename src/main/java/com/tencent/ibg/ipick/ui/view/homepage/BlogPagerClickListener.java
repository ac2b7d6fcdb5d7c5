/*
 * On click, runs the JSON action of the blog shown on the pager's current page, using the pager
 * view's context. It reads pager and blogItems straight from the RecommendBlogPagerView. It does
 * nothing when the pager is missing, the list is null or empty, the item is null or its action
 * string is empty.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBlogList.RecommendBlogItem;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class BlogPagerClickListener implements View.OnClickListener
{
    final RecommendBlogPagerView pagerView;

    BlogPagerClickListener(RecommendBlogPagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public void onClick(View v)
    {

        if(pagerView.pager == null){
            return;
        }

        int position = pagerView.pager.getCurrentItem();

        if(pagerView.blogItems == null || pagerView.blogItems.size() <= 0){
            return;
        }

        // The current item index can run far past the list size, so it is wrapped the same way
        // BlogPagerAdapter wraps it: index 10 with 4 blogs picks blog 2.
        RecommendBlogItem recommendBlogItem = pagerView.blogItems.get(position % pagerView.blogItems.size());

        if (recommendBlogItem != null) {
            String action = recommendBlogItem.getmAction();
            if(!StringUtil.isEmpty(action)) {
                ActionProcessor.executeJsonAction(pagerView.getContext(), action);
            }
        }
    }
}
