/*
 * Routes any click on the blog summary to openArticleLink, without checking which view was tapped.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class BlogSummaryClickListener implements View.OnClickListener {

	final RestaurantBlogSummaryView blogSummaryView;

	BlogSummaryClickListener(RestaurantBlogSummaryView blogSummaryView) {
		this.blogSummaryView = blogSummaryView;
	}

	@Override
	public void onClick(View v) {
		blogSummaryView.openArticleLink();
	}

}
