/*
 * Supplies the feed link row by inflating the feeds_link layout, with no parent, as this
 * DataView's created view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class FeedsLinkViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.feeds_link, null);
    }
}
