/*
 * A GridView that always lays out every row at full height, for nesting inside another scrolling
 * container.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecommendGridView extends GridView {

    public RecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGridView(Context context) {
        super(context);
    }

    public RecommendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so that all rows are laid out
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits,
        // so the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
