package com.tencent.ibg.ipick.ui.widget.twowaygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of cells from a ListAdapter that scrolls sideways (new friends' avatars, the photos of a
 * post). Cell views are handed back to the adapter as convert views when the data changes.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private final LinearLayout row;
    /** The adapter's view type of each cell in row, so that only a cell of the same type is reused. */
    private final List<Integer> cellTypes = new ArrayList<>();

    public TwoWayGridView(Context context) {
        super(context);
        row = createRow(context);
    }

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = createRow(context);
    }

    private LinearLayout createRow(Context context) {
        setHorizontalScrollBarEnabled(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    protected void layoutCells() {
        List<View> oldCells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            oldCells.add(row.getChildAt(i));
        }
        List<Integer> oldTypes = new ArrayList<>(cellTypes);
        cellTypes.clear();
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            int type = adapter.getItemViewType(position);
            View convertView = position < oldCells.size() && oldTypes.get(position) == type ? oldCells.get(position) : null;
            View cell = adapter.getView(position, convertView, row);
            cellTypes.add(type);
            if (cell.getLayoutParams() == null) {
                cell.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            cell.setOnClickListener(new CellClickListener(this, position));
            row.addView(cell);
        }
    }
}
