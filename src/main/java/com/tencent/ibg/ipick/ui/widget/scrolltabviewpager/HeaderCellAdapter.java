package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;

/**
 * A BaseListAdapter subclass that adds blank space as the first row of the list
 * to offset the header view.
 */
public abstract class HeaderCellAdapter extends BaseListAdapter {

    protected Context context;

    protected HeaderCellAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // One row more than the item count, so the blank header row appears even with no items.
        return getItemCount() + 1;
    }

    /**
     * Gets the number of cells to be displayed
     * in the list.
     */
    public abstract int getItemCount();

    /**
     * Get the height in pixels of the header view.
     */
    public abstract int getHeaderHeight();

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position    The position of the item within the adapter's data set
     *                    of the item whose view we want in the range 0..({@link #getItemCount()} - 1).
     * @param convertView The old view to reuse, if possible; null when the recycled view is an {@link EmptyCellView}.
     * @param parent      The parent that this view will eventually be attached to
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Position 0 is the header row. Position p above 0 shows item p-1, so list row 3 shows item 2.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The header ignores convertView and is inflated fresh, with its height set from
        // getHeaderHeight.
        if (position == 0) {
            // Blank header row sized to the header height.
            view = LayoutInflater.from(context).inflate(2130903172, null);
            AbsListView.LayoutParams layout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.height = getHeaderHeight();
            view.setLayoutParams(layout);
        } else {
            // This is where the data actually gets set on the list.
            view = getItemView(position - 1, view instanceof EmptyCellView ? null : view, parent);
        }
        return view;
    }

}
