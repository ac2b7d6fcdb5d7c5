/*
 * Shows a loading spinner by starting the frame animation on its image's background as soon as the
 * layout is inflated; bind does nothing.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ContentLoadingView extends RelativeLayout implements DataViewBinder {
    private ImageView spinner;

    public ContentLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContentLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentLoadingView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinner = (ImageView) findViewById(R.id.text_content_loading_view);
        ((AnimationDrawable)spinner.getBackground()).start();
    }

    @Override
    public void bind(DataViewItem data) {

    }
}
