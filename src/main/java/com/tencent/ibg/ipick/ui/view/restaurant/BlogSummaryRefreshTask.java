/*
 * Runnable posted to a Handler that binds the blog summary's pictures, then removes any
 * still-queued posts of itself from that handler.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.os.Handler;

class BlogSummaryRefreshTask implements Runnable {

	final RestaurantBlogSummaryView blogSummaryView;
	final Handler handler;

	BlogSummaryRefreshTask(RestaurantBlogSummaryView blogSummaryView,
			Handler handler) {
		this.blogSummaryView = blogSummaryView;
		this.handler = handler;
	}

	@Override
	public void run() {
		blogSummaryView.bindPictures();
		handler.removeCallbacks(this);
	}

}
