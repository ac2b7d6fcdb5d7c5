/*
 * Middle-level row of the search filter. After inflation it keeps references to its title,
 * subtitle and arrow image, found under the same ids the root row uses.
 */
package com.tencent.ibg.ipick.ui.view.search.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SearchFilterMiddleView extends RelativeLayout{

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    public SearchFilterMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchFilterMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterMiddleView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.search_filter_title);
        // Only the middle and root rows look up a subtitle; the child row's lookup has none.
        subtitleView = (TextView) findViewById(R.id.search_filter_subtitle);
        iconView = (ImageView) findViewById(R.id.search_filter_arrow);
    }

}
