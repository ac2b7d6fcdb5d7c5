/*
 * Row view that shows a search-result button's title and runs the button's action when the whole
 * row is tapped. Child views are looked up in onFinishInflate, so bind only works after inflation.
 * bind stores the model, and refreshView then copies its title and installs a click listener.
 */
package com.tencent.ibg.ipick.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchResultButton;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchResultButtonView extends RelativeLayout implements DataViewBinder {

    protected RelativeLayout container;
    protected TextView titleView;
    /**
     * Set only through bind; the click listener reads the action from here.
     */
    protected SearchResultButton button;

    public SearchResultButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SearchResultButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SearchResultButtonView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (RelativeLayout) findViewById(R.id.viewSearchResultButtonContainer);
        titleView = (TextView) findViewById(R.id.viewSearchResultButtonTitleText);
    }

    @Override
    public void bind(DataViewItem viewItem) {
        // Items of any other type are ignored, so the previous model and title stay on screen.
        if (viewItem instanceof SearchResultButton) {
            button = (SearchResultButton) viewItem;
            refreshView();
        }
    }

    protected void refreshView() {
        if (null != button) {
            titleView.setText(button.getmButtonTitle());
            // setOnClickListener replaces any earlier listener, so rebinding a recycled row does
            // not stack handlers.
            setOnClickListener(new SearchResultButtonClickListener(this));
        }
    }
}
