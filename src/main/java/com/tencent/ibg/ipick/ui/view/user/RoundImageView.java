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

    public RoundImageView(Context context, AttributeSet attributeSet, int n2) {
        super(context, attributeSet, n2);
    }

    // Only this constructor sets CENTER_CROP. The other two keep the superclass scale type.
    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int n2, int n3) {
        super.onMeasure(n2, n3);
        this.side = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        this.radius = this.side / 2;
        this.setMeasuredDimension(this.side, this.side);
    }

    @Override
    public boolean loadImage(String string2, boolean bl2, Drawable drawable) {
        // The URL is recorded before loading starts, whatever the load returns, so getLoadedUrl
        // gives the latest request.
        this.setLoadedUrl(string2);
        return super.loadImage(string2, bl2, drawable);
    }

    @Override
    protected RoundedTransformationBuilder createTransform() {
        return super.createTransform().oval(true);
    }

    public String getLoadedUrl() {
        return this.loadedUrl;
    }

    public void setLoadedUrl(String string2) {
        this.loadedUrl = string2;
    }
}
