/*
 * Shows a grid of picture items and replaces the grid adapter with one built from the item's
 * picture list on every bind. Items of any other type leave the grid unchanged.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendPictureGrid;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendPictureGrid$PictureItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 推荐页-图片表格
 *
 */
public class RecommendPictureGridView extends RelativeLayout implements DataViewBinder {
    protected Context context;
    protected GridView gridView;
    protected PictureGridAdapter adapter;

    private List<RecommendPictureGrid$PictureItem> pictureItems;

    public RecommendPictureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    public RecommendPictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendPictureGridView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof RecommendPictureGrid) {
            pictureItems = ((RecommendPictureGrid) item).getmPictureItemList();
            // A fresh adapter per bind drops cells built for the previous list.
            adapter = new PictureGridAdapter(this, pictureItems);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must finish before bind, which uses gridView without a null check.
        gridView = (GridView) findViewById(R.id.picture_grid_view);
    }
}
