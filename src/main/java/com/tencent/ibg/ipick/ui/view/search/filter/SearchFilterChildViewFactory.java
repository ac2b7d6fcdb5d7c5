/*
 * Inflates the search filter child row layout without a parent and returns its root view for the
 * data-view list.
 */
package com.tencent.ibg.ipick.ui.view.search.filter;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class SearchFilterChildViewFactory extends DataView {

    @Override
    public View createView(Context context) {
        View convertView = inflateView(context, R.layout.layout_view_search_filter_child, null);
        return convertView;
    }

}
