/*
 * Creates the view for like-list cards by inflating view_feeds_thumpup_list through the DataView
 * base.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class ThumbUpCardProvider extends DataView {

    @Override
    public View createView(Context context){
        return inflateView(context, R.layout.view_feeds_thumpup_list, null);
    }
}
