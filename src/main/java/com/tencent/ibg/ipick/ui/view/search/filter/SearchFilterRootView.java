/*
 * Top-level row of the search filter. After inflation it keeps references to its title, subtitle
 * and arrow image, found under ids shared with the middle and child rows.
 */
package com.tencent.ibg.ipick.ui.view.search.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SearchFilterRootView extends RelativeLayout{

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    public SearchFilterRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchFilterRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterRootView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.search_filter_title);
        subtitleView = (TextView) findViewById(R.id.search_filter_subtitle);
        // The arrow is cast to ImageView, so the layout's search_filter_arrow must be an ImageView
        // or the cast fails.
        iconView = (ImageView) findViewById(R.id.search_filter_arrow);
    }

}
