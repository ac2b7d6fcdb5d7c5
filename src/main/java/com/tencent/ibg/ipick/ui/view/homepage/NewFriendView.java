/*
 * Card that shows a title, an optional description and a single-row grid of new friend entries
 * from NewFriendItemData. bind stores the data. refresh sets the texts, caps itemCount by the list
 * size and the maximum user count, then posts a NewFriendHideTask. layoutGrid uses the view's
 * current width to trim itemCount to what fits in one row, sizes the grid and attaches a
 * NewFriendAdapter. Tapping a grid cell runs the data's JSON action.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.NewFriendItemData;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 新朋友
 */
public class NewFriendView extends RelativeLayout implements AdapterView.OnItemClickListener, DataViewBinder {

    protected TextView titleView;
    protected TextView descView;
    protected InnerGridView gridView;
    /**
     * Set by bind and read by refresh and onItemClick, which both require that bind has run with a
     * non-null item.
     */
    protected NewFriendItemData data;
    /**
     * The number of grid cells. refresh first caps it by the list size and mMaxUserCount, then
     * layoutGrid caps it by the columns that fit.
     */
    protected int itemCount;
    /**
     * Records whether refresh hid the description view on its last run.
     */
    protected boolean descriptionHidden;

    public NewFriendView(Context context) {
        super(context);
    }

    public NewFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFriendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.newFriendTitle);
        gridView = (InnerGridView) findViewById(R.id.gridview);
        descView = (TextView) findViewById(R.id.newFriendDescription);
        // clickListener is set by a field initializer, so it already exists when onFinishInflate
        // runs after construction.
        this.setOnClickListener(clickListener);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null) {
            // Any non-null item of another type makes this cast throw ClassCastException.
            data = (NewFriendItemData) item;
            refresh();
        }
    }

    protected void refresh() {
        titleView.setText(data.getmItemTitle());

        if (data.isShowDescription()) {
            descView.setVisibility(VISIBLE);
            descView.setText(data.getmDescription());
            descriptionHidden = false;
        } else {
            descView.setVisibility(GONE);
            descriptionHidden = true;
        }

        // itemCount becomes the smaller of the list size and the maximum user count. An empty list
        // sets itemCount to 0 and clears the grid.
        if (data.getmNewFriendList().size() > 0) {
            if (data.getmNewFriendList().size() <= data.getmMaxUserCount()) {
                itemCount = data.getmNewFriendList().size();
            } else {
                itemCount = data.getmMaxUserCount();
            }

            // The task runs after the current UI message finishes, not inside bind.
            Handler handler = new Handler();
            handler.post(new NewFriendHideTask(this, handler));
        } else {
            itemCount = 0;
            // A null adapter empties a grid that may still show a previous card's entries.
            gridView.setAdapter(null);
        }
    }


    protected void layoutGrid() {
        // This is the width left for further cells after removing two intervals, two cell paddings
        // and one cell; the + 1 below counts that reserved cell.
        int itemWidth = getWidth() - LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_interval) * 2
                - LocaleUtils.getPixelSizeOrInteger(R.dimen.cell_padding) * 2 - LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_width);

        // Worked example: width 1080, interval 20, padding 30 and cell 120 give 1080 - 40 - 60 -
        // 120 = 860, then 860 / 140 = 6 by integer division, plus 1, for 7 columns.
        int maxColumns = itemWidth / ( LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_width)
                + LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_interval)) + 1;

        if (itemCount > maxColumns) {
            itemCount = maxColumns;
        }
        // The grid is exactly as wide as its cells plus the gaps between them: 4 cells of 120 with
        // interval 20 give 480 + 60 = 540 px.
        itemWidth = itemCount * LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_width) + (itemCount - 1)
                * LocaleUtils.getPixelSizeOrInteger(R.dimen.user_item_interval);

        // New params replace any rules and margins from the layout XML, so BELOW and the top
        // margin are set again here.
        LayoutParams params = new LayoutParams(itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.newFriendTitle);
        params.setMargins(0, LocaleUtils.getPixelSizeOrInteger(R.dimen.cell_padding), 0, 0);
        gridView.setLayoutParams(params);

        // One column per cell keeps every entry in a single row.
        gridView.setNumColumns(itemCount);
        NewFriendAdapter adapter = new NewFriendAdapter(this);
        gridView.setAdapter(adapter);
    }

    /**
     * Clicks on the card go to NewFriendClickListener; taps on grid cells go to onItemClick.
     */
    OnClickListener clickListener = new NewFriendClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every cell runs the same action; position and id are not used.
        String actionParam = data.getmActionParam();
        ActionProcessor.executeJsonAction(getContext(), actionParam);
    }

}
