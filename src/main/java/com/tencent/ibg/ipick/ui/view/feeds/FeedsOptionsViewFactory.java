/*
 * Supplies the options block by inflating the feeds_options layout, with no parent, as this
 * DataView's created view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class FeedsOptionsViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        View feedsOptionsView = inflateView(context, R.layout.feeds_options, null);

        return feedsOptionsView;
    }
}
