/*
 * Inflates the search-result button row layout without a parent and returns its root view for the
 * data-view list.
 */
package com.tencent.ibg.ipick.ui.view.search;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class SearchResultButtonViewFactory extends DataView {

    @Override
    public View createView(Context context) {
        View convertView = inflateView(context, R.layout.layout_view_search_result_button, null);
        return convertView;
    }

}
