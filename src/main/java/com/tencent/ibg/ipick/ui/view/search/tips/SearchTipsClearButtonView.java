/*
 * Renders a row that shows the title of a clear-history button. bind stores the item and copies
 * its title into the single text view. No click listener is attached here, so taps are left to the
 * container.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsClearButton;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsClearButtonView extends RelativeLayout implements DataViewBinder
{
    protected TextView titleView;

    private SearchTipsClearButton clearButton;

    public SearchTipsClearButtonView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsClearButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsClearButtonView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);

    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored.
        if (data instanceof SearchTipsClearButton) {
            clearButton = (SearchTipsClearButton) data;
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null title leaves the current text in place, either the layout's text or the
        // previous item's.
        if (!TextUtils.isEmpty(clearButton.getmTitle())) {
            titleView.setText(clearButton.getmTitle());
        }
    }
}
