/*
 * Supplies the praise row by inflating the feeds_praise layout, with no parent; the result is
 * returned as this DataView's created view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class FeedsPraiseViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        View praiseView = inflateView(context, R.layout.feeds_praise, null);
        return praiseView;
    }
}
