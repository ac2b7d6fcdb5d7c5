/*
 * Handles clicks inside a blog view by switching the enclosing screen to its "blog" tab.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class BlogClickListener implements View.OnClickListener {
    final RestaurantInfoConfigBlogView view;

    BlogClickListener(RestaurantInfoConfigBlogView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Only view_more_link reacts, and only when the context implements TabTitleListener; it
        // falls through to an empty default, so other ids do nothing.
        switch(v.getId()) {
            case R.id.view_more_link:
                if(this.view.getContext() instanceof TabTitleListener) {
                    ((TabTitleListener)this.view.getContext()).onTabTitleChanged("blog");
                }
            default:
        }
    }
}
