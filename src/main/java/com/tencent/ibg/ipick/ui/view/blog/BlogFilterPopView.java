/*
 * Presents blog filters in a grid with one highlighted choice and reports picks and dismissals to
 * a BlogFilterListener. setFilters stores the list and installs a BlogFilterAdapter built on this
 * view. Selection is driven either by taps through onItemClick or from outside through
 * selectFilter, and both write the adapter's selected index and refresh it. Calls that depend on
 * the filters do nothing until setFilters has received a non-null list.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

import java.util.List;

public class BlogFilterPopView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView filterGrid;
    private Button confirmButton;

    private BlogFilterListener listener;
    /**
     * Package-visible. It is set together with the adapter in setFilters, so a non-null list means
     * an adapter exists.
     */
    List<BlogFilter> filters;
    private BlogFilterAdapter adapter;

    public void setListener(BlogFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Searches the list in order by list id and selects the first match. When nothing matches, the
     * loop ends with i equal to the size, and -1 clears the highlight. Example: with ids [a,b,c],
     * "b" selects 1 and "z" selects -1.
     */
    public void selectFilter(String listId) {
        if (filters != null) {
            int i = 0;
            for (; i < filters.size(); i++) {
                if (filters.get(i).getmListId().equals(listId)) {
                    adapter.setSelectedIndex(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (i == filters.size()) {
                adapter.setSelectedIndex(-1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public BlogFilterPopView(Context context) {
        super(context);
    }

    public BlogFilterPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        filterGrid = (GridView) findViewById(R.id.blog_filter_grid);
        confirmButton = (Button) findViewById(R.id.blog_filter_confirm_button);
        confirmButton.setOnClickListener(this);
        filterGrid.setOnItemClickListener(this);
    }

    public void setFilters(List<BlogFilter> filters) {
        if (filters != null) {
            this.filters = filters;
            adapter = new BlogFilterAdapter(this);
            filterGrid.setAdapter(adapter);
        }
    }

    /**
     * Only the confirm button is registered with this listener, and its tap is reported as
     * onCancel.
     */
    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are ignored.
        if (filters != null && adapter != null && position < filters.size()) {
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
            if (this.listener != null) {
                listener.onFilterSelected(filters.get(position));
            }
        }
    }
}
