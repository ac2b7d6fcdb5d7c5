/*
 * Click listener that opens the blogger detail through the BloggerInfoCellView it holds, whatever
 * view was clicked.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.view.View;

class BloggerInfoClickListener implements View.OnClickListener {

    final BloggerInfoCellView cellView;

    BloggerInfoClickListener(BloggerInfoCellView bloggerInfoCellView) {
        cellView = bloggerInfoCellView;
    }

    @Override
    public void onClick(View view) {
        cellView.openBloggerDetail();
    }
}
