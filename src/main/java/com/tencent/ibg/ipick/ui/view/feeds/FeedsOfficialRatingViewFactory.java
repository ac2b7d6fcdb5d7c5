/*
 * Official rating cards get their view from createView. The class declares no fields and returns
 * what inflateView builds from the official rating layout.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a FeedsOfficialRatingView from R.layout.feeds_official_rating_view.
 */
public class FeedsOfficialRatingViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.feeds_official_rating_view, null);
    }
}
