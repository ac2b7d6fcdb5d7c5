/*
 * Supplies the recommended search buttons of a RecommendButtonGridView to a grid. Each cell reuses
 * the recycled view when one is given, or else inflates recommend_button_item_view. It then binds
 * its SearchRecommend through a DataViewBinder cast, so that layout's root view must implement
 * DataViewBinder.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchRecommend;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;

import java.util.List;

class ButtonGridAdapter extends BaseAdapter
{
    final RecommendButtonGridView owner;

    private List<SearchRecommend> items;

    ButtonGridAdapter(RecommendButtonGridView owner, List items)
    {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the grid shows no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View realView = convertView;
        if (realView == null)
        {
            // Inflated without a parent; the grid attaches the returned view itself.
            realView = LayoutInflater.from(owner.getContext()).inflate(R.layout.recommend_button_item_view, null);
        }
        ((DataViewBinder) realView).bind(items.get(position));

        return realView;
    }
}
