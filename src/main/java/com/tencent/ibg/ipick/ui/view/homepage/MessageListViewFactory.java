/*
 * Inflates R.layout.recommend_msg_list_view with no parent view, which is the view this DataView
 * hands to the list that uses it.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a RecommendMsgListView from R.layout.recommend_msg_list_view.
 */
public class MessageListViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_msg_list_view, null);
    }
}
