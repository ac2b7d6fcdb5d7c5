/*
 * Adapts the picture items of a RecommendPictureGridView to a grid, and treats a null list as
 * empty. Each cell reuses the recycled view or inflates recommend_picture_item_view_second. It
 * then binds the item through a DataViewBinder cast, which that layout's root view must implement.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendPictureGrid$PictureItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;

import java.util.List;

class PictureGridAdapter extends BaseAdapter
{
    final RecommendPictureGridView owner;

    private List<RecommendPictureGrid$PictureItem> items;

    PictureGridAdapter(RecommendPictureGridView owner, List items)
    {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list gives zero cells, so getView is never asked for an item.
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View realView = convertView;
        if(realView == null){
            // Inflated with no parent, since the grid attaches the returned view.
            realView = LayoutInflater.from(owner.getContext()).inflate(R.layout.recommend_picture_item_view_second, null);
        }
        ((DataViewBinder) realView).bind(items.get(position));
        return realView;
    }
}
