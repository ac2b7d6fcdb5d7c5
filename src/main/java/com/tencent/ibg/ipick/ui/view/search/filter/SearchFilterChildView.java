/*
 * Deepest-level row of the search filter. After inflation it keeps references to its title text
 * and arrow image, found under the search_filter_title and search_filter_arrow ids.
 */
package com.tencent.ibg.ipick.ui.view.search.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SearchFilterChildView extends RelativeLayout{

    private TextView titleView;
    private ImageView iconView;

    public SearchFilterChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchFilterChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterChildView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids are shared with the middle and root filter rows, so all three levels use one
        // id scheme.
        titleView = (TextView) findViewById(R.id.search_filter_title);
        iconView = (ImageView) findViewById(R.id.search_filter_arrow);
    }

}
