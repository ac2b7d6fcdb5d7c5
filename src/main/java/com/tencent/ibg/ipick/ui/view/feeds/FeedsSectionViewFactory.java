/*
 * Feed section headers get their view from createView, which holds no state and returns what
 * inflateView builds from the section layout.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a FeedsSectionView from R.layout.feeds_section_view.
 */
public class FeedsSectionViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.feeds_section_view, null);
    }
}
