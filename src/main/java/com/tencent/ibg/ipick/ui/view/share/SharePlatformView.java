/*
 * A share-sheet cell with an icon above or beside a label, filled in by ShareOptionActionFactory
 * when setAction is called. The icon and label views are found in onFinishInflate, so setAction
 * and setIconAndLabel only work on an instance inflated from a layout with share_option_icon and
 * share_option_label.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SharePlatformView extends LinearLayout {
    ImageView iconView;
    TextView labelView;


    public SharePlatformView(Context context) {
        super(context);
    }

    public SharePlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.share_option_icon);
        labelView = (TextView) findViewById(R.id.share_option_label);
    }

    /**
     * Besides icon and label, the factory also sets this view's id, and for ACTION_NONE its
     * visibility.
     */
    public void setAction(ShareOptionActionFactory.ShareOptionActionType type) {
        ShareOptionActionFactory.applyToView(type, this);
    }

    /**
     * resIcon is a drawable resource id and is set as the image source, not the background.
     */
    public void setIconAndLabel(int resIcon, String label) {
        iconView.setImageResource(resIcon);
        labelView.setText(label);
    }
}
