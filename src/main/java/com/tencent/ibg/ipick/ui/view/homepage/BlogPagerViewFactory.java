/*
 * Builds the blog pager container by inflating the recommend_main_blog_pager_view layout with no
 * parent, using the DataView helper.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class BlogPagerViewFactory extends DataView
{

    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_main_blog_pager_view, null);
    }
}
