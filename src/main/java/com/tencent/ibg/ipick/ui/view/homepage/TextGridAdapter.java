/*
 * Adapts the text items of a RecommendTextGridView to its grid, holding the same list the view
 * passed in. Each cell reuses the recycled view or inflates recommend_text_item_view_second. It
 * then binds the item at its position through a DataViewBinder cast, which that layout's root view
 * must implement.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendTextGrid$TextItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;

import java.util.List;

class TextGridAdapter extends BaseAdapter
{
    final RecommendTextGridView owner;

    private List<RecommendTextGrid$TextItem> items;

    TextGridAdapter(RecommendTextGridView owner, List items)
    {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so no cells are requested.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View realView = convertView;
        if(realView == null){
            // Inflated with no parent, since the grid attaches the returned view itself.
            realView = LayoutInflater.from(owner.getContext()).inflate(R.layout.recommend_text_item_view_second, null);
        }
        ((DataViewBinder) realView).bind(items.get(position));
        return realView;
    }
}
