/*
 * List adapter over the filters owned by a BlogFilterPopView, giving one BlogFilterItemView row
 * per filter and marking the row whose position equals selectedIndex. The count and items are read
 * from the pop view's list on every call, so changes to that list show up on the next refresh.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

class BlogFilterAdapter extends BaseAdapter
{

    /**
     * -1 matches no position, since positions start at 0, so no row is marked until an index is
     * set.
     */
    public int selectedIndex = -1;
    final BlogFilterPopView popView;

    public void setSelectedIndex(int index)
    {
        // Only the stored index changes; rows show the new mark once they are bound again.
        selectedIndex = index;
    }
    BlogFilterAdapter(BlogFilterPopView blogfilterpopview)
    {
        super();
        popView = blogfilterpopview;
    }

    public int getCount()
    {
        return popView.filters.size();
    }

    public Object getItem(int i)
    {
        return popView.filters.get(i);
    }

    public long getItemId(int i)
    {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // A recycled row is reused as is, and a new row is inflated only when none is given.
            // The cast below assumes the layout's root is a BlogFilterItemView.
            view = LayoutInflater.from(popView.getContext()).inflate(R.layout.blog_bloggerinfo_filterview_item, null);
        }
        ((BlogFilterItemView)view).bind((BlogFilter)getItem(i), i == selectedIndex);
        return ((View) (view));
    }
}
