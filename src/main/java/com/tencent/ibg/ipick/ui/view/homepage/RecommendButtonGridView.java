/*
 * Shows a grid of recommendation buttons whose column count comes from the bound item's display
 * info. Each bind replaces the adapter with one built from the item's recommendation list.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendButtonGrid;
import com.tencent.ibg.ipick.logic.search.module.SearchRecommend;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 推荐页-按钮栏View
 *
 */
public class RecommendButtonGridView extends RelativeLayout implements DataViewBinder {
    GridView gridView;
    ButtonGridAdapter adapter;

    private List<SearchRecommend> searchRecommends;

    public RecommendButtonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecommendButtonGridView(Context context) {
        super(context);
    }

    public RecommendButtonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof RecommendButtonGrid) {
            searchRecommends = ((RecommendButtonGrid) item).getmSearchRecommendList();
            RecommendButtonGrid.DisplayInfo displayInfo = ((RecommendButtonGrid) item).getmDisplayInfo();
            // Default used when the item carries no display info.
            int columnNumber = 3;
            if (displayInfo != null) {
                columnNumber = displayInfo.getmColumn();
            }

            // A column count of zero or less hides the grid completely (GONE frees its space) and
            // leaves the old adapter in place.
            if (columnNumber > 0) {
                gridView.setVisibility(View.VISIBLE);
                gridView.setNumColumns(columnNumber);
                // A new adapter per bind, so no rows built for an earlier list are reused.
                adapter = new ButtonGridAdapter(this, searchRecommends);
                gridView.setAdapter(adapter);
            } else {
                gridView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind depends on this lookup, so it must not run before inflation finishes.
        gridView = (GridView) findViewById(R.id.grid_view);
    }
}
