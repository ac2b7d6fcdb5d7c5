/*
 * ImageView that receives ImageManager load callbacks for the url in its url field: replacing its
 * image while url is set unregisters it from that load, and a success callback shows the bitmap
 * after reapplying the recorded scale type.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;

public class OldNetworkImageView extends ImageView implements ImageLoadListener {

    /**
     * Both values get the same handling in onSuccess: reset the scale type and show the bitmap.
     */
    enum CachedUIImageView_Animation_Type {
        kCUIVAT_Flash,
        kCUIVAT_Flip;

        private CachedUIImageView_Animation_Type() {
        }
    }

    /**
     * Url this view is waiting for; empty or null means there is no registration to cancel.
     */
    protected String url;
    private ImageCacheTag imageCallback;
    private CachedUIImageView_Animation_Type animationType;
    private boolean loading;
    private boolean animate;
    /**
     * Runs after the ImageView constructor, so it captures any scale type applied from XML
     * attributes.
     */
    private ScaleType originalScaleType = super.getScaleType();

    public OldNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldNetworkImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * While a url is set, this unregisters the view from ImageManager for that url before the image
     * is replaced.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!StringUtil.isEmpty(url)) {
            Logger.debug("NetworkImageView", "cancel image download because of setImageDrawable");
            ImageManager.getInstance().unregister(url, this);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (!StringUtil.isEmpty(url)) {
            Logger.debug("NetworkImageView", "cancel image download because of setImageBitmap");
            ImageManager.getInstance().unregister(url, this);
        }
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // Records the type as actually set so onSuccess can restore it; onSuccess itself goes
        // through super so this record is not overwritten.
        originalScaleType = super.getScaleType();
    }

    protected void finalize() throws Throwable {
        // With a url still set, this unregisters the view from ImageManager before it is
        // collected.
        setImageDrawable(null);
        super.finalize();
    }

    @Override
    public void onFail(String url, int statusCode) {
        // Failure leaves the current drawable in place and forgets the url, so later image changes
        // no longer unregister.
        loading = false;
        Logger.warn("NetworkImageView", String.format("get image fail:%s", new Object[] { url }));
        this.url = null;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // A mismatched url is only logged; the bitmap is applied anyway.
        if (!url.equalsIgnoreCase(this.url))
            Logger.warn("NetworkImageView", String.format("not same ，setUrl :%s, \ncallbackUrl: %s", this.url, url));

        // Cleared before setImageBitmap, so that call does not unregister from ImageManager again.
        this.url = null;
        // A null bitmap changes nothing on screen but still ends loading.
        if (bitmap != null)
            if (animate) {
                switch (animationType) {
                case kCUIVAT_Flash:
                    super.setScaleType(originalScaleType);
                    setImageBitmap(bitmap);
                    break;
                case kCUIVAT_Flip:
                    super.setScaleType(originalScaleType);
                    setImageBitmap(bitmap);
                    break;
                default:
                    break;
                }
            } else {
                super.setScaleType(originalScaleType);
                setImageBitmap(bitmap);
            }
        loading = false;
        if (imageCallback != null) {
        }
    }

    @Override
    public void onProgress(String url, long current, long total) {
    }

}
