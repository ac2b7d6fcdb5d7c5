/*
 * A tab view with a title and an icon child, found once inflation finishes; it only holds the two
 * references, which stay null until onFinishInflate runs.
 */
package com.tencent.ibg.ipick.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SearchTabView extends RelativeLayout {
    protected TextView titleText = null;
    protected ImageView iconImage = null;

    public SearchTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SearchTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses its own search-tab ids, so its layout must contain both; otherwise findViewById
        // returns null.
        this.titleText = (TextView)this.findViewById(R.id.searchTabTitleView);
        this.iconImage = (ImageView)this.findViewById(R.id.searchTabIconView);
    }
}
