/*
 * A network image view drawn as a circle. Measuring forces a square of the smaller side, and the
 * inherited transform is made oval. Each loadImage call records its URL so callers can read which
 * URL was last requested.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;

@SuppressLint(value={"NewApi"})
public class RoundImageView
extends NetworkImageView {
    private int side;
    private int radius;
    private String loadedUrl;

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only this two-argument constructor, the one used from XML, sets center-crop scaling; the
        // other constructors keep the default scale type.
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 200 by 120 measurement becomes 120 by 120, with radius 60.
        this.side = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        this.radius = this.side / 2;
        this.setMeasuredDimension(this.side, this.side);
    }

    @Override
    public boolean loadImage(String url, boolean useCache, Drawable drawable) {
        // The URL is stored before the load starts, so getLoadedUrl reports the request whatever
        // the load's outcome.
        this.setLoadedUrl(url);
        return super.loadImage(url, useCache, drawable);
    }

    @Override
    protected RoundedTransformationBuilder createTransform() {
        return super.createTransform().oval(true);
    }

    public String getLoadedUrl() {
        return this.loadedUrl;
    }

    public void setLoadedUrl(String loadedUrl) {
        this.loadedUrl = loadedUrl;
    }
}
