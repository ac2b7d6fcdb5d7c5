/*
 * Shows a RecommendTextGrid as a grid of text cells. Once inflation finishes, it finds its
 * GridView. bind then reads the text items and column count from the data and attaches a new
 * TextGridAdapter, so each bind replaces the previous adapter and its cells.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendTextGrid;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendTextGrid$TextItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RecommendTextGridView extends RelativeLayout implements DataViewBinder
{

    protected GridView gridView;

    protected TextGridAdapter adapter;

    protected List<RecommendTextGrid$TextItem> textItems;

    public RecommendTextGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public RecommendTextGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RecommendTextGridView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // bind depends on this lookup, so the view must be inflated from a layout holding
        // R.id.gridview before bind is called.
        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    public void bind(DataViewItem item)
    {
        // Null data or any other item type is ignored and leaves the current grid unchanged.
        if(item == null || !(item instanceof RecommendTextGrid)){
            return;
        }
        textItems = ((RecommendTextGrid) item).getmTexteItemList();

        // This log line calls size, so the text item list must be non-null at this point.
        Logger.d("dev", "Recommend mTextGridList =" + textItems.size());

        // Two columns is the default; when the data carries display info, its column value is used
        // as given.
        int column = 2;
        if( ((RecommendTextGrid) item).getmDisplayInfo() != null)
        {
            column = ((RecommendTextGrid) item).getmDisplayInfo().getmColumn();
        }

        gridView.setNumColumns(column);
        // The adapter holds this same list reference rather than a copy.
        adapter = new TextGridAdapter(this, textItems);
        gridView.setAdapter(adapter);
    }
}
