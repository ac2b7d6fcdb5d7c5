/*
 * Supplies the rating row by inflating the feeds_rating layout, with no parent; the result is
 * returned as this DataView's created view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class FeedsRatingViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        View ratingView = inflateView(context, R.layout.feeds_rating, null);
        return ratingView;
    }
}
