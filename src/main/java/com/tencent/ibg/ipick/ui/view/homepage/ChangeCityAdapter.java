/*
 * Lists the cities of a ChangeCityPopupDialog by reading the dialog's cities list on every call
 * rather than keeping its own copy. Each row reuses a recycled view or inflates
 * change_city_item_view, then binds the city at its position through a ChangeCityItemView cast.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;

public class ChangeCityAdapter extends BaseAdapter
{

    final ChangeCityPopupDialog dialog;

    public ChangeCityAdapter(ChangeCityPopupDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public int getCount()
    {
        // The dialog's cities list must be non-null here, since it is read without a check.
        return dialog.cities.size();
    }

    @Override
    public Object getItem(int position)
    {
        return dialog.cities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View realView;
        if (convertView == null)
        {
            // Inflated with no parent because the list view attaches the returned row itself.
            realView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.change_city_item_view, null);
        }else{
            realView = convertView;
        }
        ((ChangeCityItemView) realView).bind(dialog.cities.get(position));

        return realView;
    }
}
