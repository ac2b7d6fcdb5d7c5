/*
 * Header view that shows the title of a search-result section. onFinishInflate finds the title
 * view, then bind stores the model and refreshView writes its title. bind therefore only works on
 * a view that has already been inflated.
 */
package com.tencent.ibg.ipick.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchResultSection;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchResultSectionView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected SearchResultSection section;

    public SearchResultSectionView(Context context) {
        super(context);
    }

    public SearchResultSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.viewSearchResultSectionTitleText);
    }

    /**
     * Assumes bind has set section; calling this before any bind dereferences null.
     */
    protected void refreshView() {
        titleView.setText(section.getmTitle());
    }

    @Override
    public void bind(DataViewItem viewItem) {
        // Null items are skipped. Any other item that is not a SearchResultSection fails the cast
        // with a ClassCastException, because no type check is made.
        if (null != viewItem) {
            section = (SearchResultSection) viewItem;
            refreshView();
        }

    }
}
