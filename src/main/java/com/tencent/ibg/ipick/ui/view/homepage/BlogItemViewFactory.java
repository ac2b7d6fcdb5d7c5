/*
 * Builds the blog item view by inflating the recommend_blog_item_view layout with no parent, using
 * the inflateView helper inherited from DataView.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class BlogItemViewFactory extends DataView
{

    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_blog_item_view, null);
    }
}
