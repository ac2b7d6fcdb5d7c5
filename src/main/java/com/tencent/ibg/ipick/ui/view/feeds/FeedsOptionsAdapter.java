/*
 * Adapts the options list of a FeedsOptionsInfoView into feeds_options_item rows. Each row is
 * bound through FeedsOptionsInfoViewItem.bindOption, using the info's id, the owning view and its
 * itemWidth.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsOptionsInfo.Option;

import java.util.List;

public class FeedsOptionsAdapter extends BaseAdapter {

    protected Context context;
    protected List<Option> options;
    final FeedsOptionsInfoView view;

    public FeedsOptionsAdapter(FeedsOptionsInfoView feedsOptionsinfoView, Context context, List optionsList) {
        this.view = feedsOptionsinfoView;
        this.context = context;
        // The list is kept as passed in; a null list is allowed and shows as zero rows.
        this.options = optionsList;
    }


    @Override
    public int getCount() {
        return null == options ? 0 : options.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past the end return null instead of throwing, e.g. i = 3 when there are
        // three options.
        return (null == options || i >= options.size()) ? null : options.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than option identity.
        return i;
    }

    @Override
    /**
     * 每个展示item的动作
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; the root of feeds_options_item must be a
        // FeedsOptionsInfoViewItem for this cast to hold.
        FeedsOptionsInfoViewItem item = (FeedsOptionsInfoViewItem) ((convertView == null) ? LayoutInflater.from(context).inflate(R.layout.feeds_options_item, null) : convertView);
        Option option = (Option) getItem(position);
        // optionsInfo and itemWidth are read from the owning view on every call, so optionsInfo
        // has to be set before rows are built.
        item.bindOption(this.view.optionsInfo.getmId(), option, this.view, this.view.itemWidth);

        return item;
    }
}
