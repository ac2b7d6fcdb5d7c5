/*
 * ImageView that loads a url through Picasso, scaled to fit and center-cropped, with an optional
 * placeholder and, by default, 2dp rounded corners. The constructors prepare the corner transform;
 * loadImage builds and starts the request each time, reading the placeholder and roundCorners
 * fields as they are at that moment.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.nostra13.universalimageloader.b.b_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.ibg.common.Logger;

public class NetworkImageView extends ImageView {
    private Drawable placeholder;
    private RoundedTransformationBuilder transform;
    private boolean roundCorners = true;

    public NetworkImageView(Context context) {
        super(context);
        createTransform();
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A drawable set in the layout becomes the placeholder for later loads.
        if (getDrawable() != null) {
            this.setPlaceholder(getDrawable());
        }
        createTransform();
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createTransform();
    }

    public boolean loadImage(String url) {
        return loadImage(url, true, null);
    }

    public boolean loadImage(String url, Drawable pHolder) {
        return loadImage(url, true, pHolder);
    }


    public boolean loadImage(String url, boolean useCache, Drawable pHolder) {
        Logger.debug("NetworkImageView", "setImageWithURL " + url);

        // setPlaceholder ignores null, so passing null keeps the previous placeholder.
        if (pHolder != null)
            this.setPlaceholder(pHolder);

        if (transform == null)
            transform = createTransform();

        boolean ret = false;
        try {
            // The url is passed through b_2.a before Picasso sees it.
            RequestCreator creator = Picasso.with(getContext()).load(b_2.a(url));
            // skipMemoryCache only bypasses Picasso's memory cache for this request.
            if (!useCache)
                creator.skipMemoryCache();
            if (roundCorners)
                creator
                        .placeholder(placeholder)
                        .fit()
                        .centerCrop()
                        .transform(transform.build())
                        .into(this);
            else
                creator
                        .placeholder(placeholder)
                        .fit()
                        .centerCrop()
                        .into(this);
            // True only means the request was handed to Picasso; the image arrives later, so a
            // failed download still returns true.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Also stores the builder in the field, so callers may ignore the return value.
     */
    protected RoundedTransformationBuilder createTransform() {
        transform = new RoundedTransformationBuilder()
                .cornerRadiusDp(2.0f)
                .oval(false);
        return transform;
    }

    public void setPlaceholder(Drawable pHolder) {
        if (pHolder != null)
            placeholder = pHolder;
    }

    public void setRoundCorners(int flag) {
        // Any nonzero flag turns rounding on; it applies from the next loadImage.
        roundCorners = flag != 0;
    }

    protected void finalize() throws Throwable {
        setImageDrawable(null);
        super.finalize();
    }

}
