/*
 * A RelativeLayout with no added behavior; only the two attribute-set constructors exist, so it
 * can be inflated from XML but not built from a bare Context.
 */
package com.tencent.ibg.ipick.ui.view.region;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RegionAutoLocationView extends RelativeLayout {

    public RegionAutoLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegionAutoLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
