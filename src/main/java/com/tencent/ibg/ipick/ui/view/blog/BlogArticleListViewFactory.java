/*
 * Blog article summary rows get their view here: createView declares no state of its own and
 * returns whatever inflateView builds from the summary layout, passing null last.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a BlogArticleSummaryView from R.layout.blog_article_summary_view.
 */
public class BlogArticleListViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.blog_article_summary_view, null);
    }
}
