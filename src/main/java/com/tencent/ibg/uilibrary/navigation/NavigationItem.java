/*
 * A compound view that inflates its own icon-and-label layout into itself during construction and
 * keeps references to the ImageView and TextView found there. It has no Context-only constructor,
 * so any code creating it must supply an AttributeSet.
 */
package com.tencent.ibg.uilibrary.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.uilibrary.R;

public class NavigationItem extends RelativeLayout {

    protected ImageView icon = null;
    protected TextView label = null;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById calls that follow can find them.
        inflate(context, R.layout.uilib_view_navigationitem, this);
        icon = (ImageView) findViewById(R.id.uilib_navigationitem_image);
        label = (TextView) findViewById(R.id.uilib_navigationitem_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs the same lookup again after XML inflation has finished, so the fields are assigned
        // after any children declared in XML have been added.
        icon = (ImageView) findViewById(R.id.uilib_navigationitem_image);
        label = (TextView) findViewById(R.id.uilib_navigationitem_text);
    }

}
