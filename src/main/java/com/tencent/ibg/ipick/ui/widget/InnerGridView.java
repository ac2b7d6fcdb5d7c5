/*
 * A GridView that measures to the full height of its content, so it can sit inside a scrolling
 * parent.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridView extends GridView {

	public InnerGridView(Context context) {
		super(context);
	}

    public InnerGridView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The shift by two leaves room for the mode bits of a measure spec. AT_MOST with this
    	// large bound lets the grid take all the height its rows need.
    	int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
