/*
 * Forms the base of a matrix-driven image view. The displayed transform is baseMatrix, which fits
 * the bitmap into the view with rotation, a scale capped at 2x, and centring, followed by
 * suppMatrix, which holds the user's zoom and pan. onLayout rebuilds baseMatrix whenever a bitmap
 * is held, while zoom and pan change only suppMatrix and then push getImageViewMatrix() to the
 * view. Animated scrolls and zooms are runnables posted to handler that compute each step from the
 * wall-clock time. ScrollRunnable reads and writes this view's timing fields directly. Bitmaps
 * displaced by setImageBitmap go to recycler when one is set, and recycleBitmap switches onDraw
 * from drawing to releasing.
 */
package com.tencent.ibg.uilibrary.progressimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.gifview.GifView;

abstract class ImageViewTouchBase extends GifView {

    // This is the base transformation which is used to show the image
    // initially.  The current computation for this shows the image in
    // it's entirety, letterboxing as needed.
    protected Matrix baseMatrix = new Matrix();

    // This is the supplementary transformation which reflects what
    // the user has done in terms of zooming and panning.
    protected Matrix suppMatrix = new Matrix();

    // This is the final matrix which is computed as the concatentation
    // of the base matrix and the supplementary matrix.
    private final Matrix displayMatrix = new Matrix();
    /**
     * A scratch buffer reused by getMatrixValue, so no array is allocated on each call.
     */
    private final float[] matrixValues = new float[9];

    // This is the bitmap which we are displaying.
    protected final BitmapHolder bitmapHolder = new BitmapHolder(null);

    // Size of view (default to -1 for not initialized.)
    int viewWidth = -1;
    /**
     * These are stored in onLayout, while centerImage and computeBaseMatrix read getWidth() and
     * getHeight() directly.
     */
    int viewHeight = -1;

    boolean firstLayout = true;
    //回收下载的图片内存。
    boolean recycled = false;

    //使用Handler来make UI-Task。
    protected Handler handler = new Handler();

    // Private members used for animation
    float animationTime;
    float elapsedTime;
    /**
     * scrollToCenter resets these to zero and ScrollRunnable advances them; lastElapsedTime is the
     * amount of the animation already applied.
     */
    float lastElapsedTime;

    /**
     * 用来缓存一个layout引起的runnable。
     */
    private Runnable pendingLayoutTask = null;
    /**
     * When it is not null, it receives each bitmap that setBitmapInternal replaces.
     */
    private BitmapRecycler recycler;

    public ImageViewTouchBase(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        initScaleType();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        initScaleType();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 当view的大小确定后，更新view的大小数据。
        viewWidth = right - left;
        viewHeight = bottom - top;

        // 执行一个缓存的任务。
        final Runnable r = pendingLayoutTask;
        // The field is cleared before run, so the task executes at most once, and a task that
        // stores a new pending task while running keeps it for the next layout.
        if (r != null) {
            pendingLayoutTask = null;
            r.run();
        }

        // baseMatrix is rebuilt on every layout so the fit follows size changes, while suppMatrix
        // is left alone so the user's zoom and pan stay on top.
        if (bitmapHolder.getBitmap() != null) {
            // 根据变化的矩阵，计算一个矩阵，这个Base矩阵，用于后续的缩放，同时可以用来定位图片的中心点。
            computeBaseMatrix(bitmapHolder, baseMatrix);
            // 更新矩阵
            setImageMatrix(getImageViewMatrix());
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = false;
        // Back while zoomed in resets the zoom to 1.0 and consumes the key instead of passing it
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f) {
            zoomTo(1.0f);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        setBitmapInternal(bitmap, 0);
    }

    // 这个显示过程，将bitmap设置到bitmapHolder中
    // 最终调用到View中的setImageBitmap。
    private void setBitmapInternal(final Bitmap bitmap, final int rotation) {
        // The superclass sets the bitmap first so that getDrawable returns the new drawable for
        // dithering.
        super.setImageBitmap(bitmap);
        final Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }

        final Bitmap old = bitmapHolder.getBitmap();
        bitmapHolder.setBitmap(bitmap);
        bitmapHolder.setRotation(rotation);

        // The old bitmap goes to recycler only when it differs from the new one, so setting the
        // same bitmap twice never releases the one on screen.
        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    /**
     * 使用适当的translate，使得图片总是居中显示的。
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        if (bitmapHolder.getBitmap() == null) {
            return;
        }

        Matrix m = getImageViewMatrix();

        float height = 0, width = 0;
        float deltaX = 0, deltaY = 0;

        // Mapping the bitmap bounds through the full display matrix gives the image's rectangle in
        // view pixels.
        RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());
        m.mapRect(rect);

        height = rect.height();
        width = rect.width();

        // 根据中心点坐标，来移动top和left到正确的位置。
        if (vertical) {
            int viewHeight = getHeight();

            // An image shorter than the view is centred. Otherwise a gap above moves the top to 0,
            // a gap below moves the bottom to the view's bottom, and with no gap deltaY stays 0.
            // Example: view height 800, top 100, height 400 gives (800 - 400) / 2 - 100 = 100.
            if (height < viewHeight) {
                // 图片的高度小于view的高度。那么就需要整体进行一个Y轴向中心点移动。
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                // 图片上方留白，要把image的top放到0的位置。
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                // 图片下方留白，那么就要把image的bottom放到view的bottom上。
                deltaY = getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                // 图片的宽度小于view的宽度，使得图片水平居中。
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                // 图片左侧留白，这个时候把left放到0的地方就ok了。
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                // A gap on the right aligns the image's right edge with the view's right edge.
                deltaX = viewWidth - rect.right;
            }
        }

        // 重新移动矩阵
        translate(deltaX, deltaY);
        // 设置移动的矩阵。
        setImageMatrix(getImageViewMatrix());
    }

    // 使用动画过渡，来滚动到中心的实现。

    /**
     * 滚动到一个适当的中心点。
     *
     * @param horizontal 是否滚动x轴向的中点。
     * @param vertical   是否滚动y轴向的中点。
     * @param duration   动画滚动的时间。
     */
    protected void scrollToCenter(boolean horizontal, boolean vertical, float duration) {
        // Without a bitmap, the method logs and returns without posting any animation.
        if (bitmapHolder.getBitmap() == null) {
            Logger.error("ImageViewTouchBase", "mBitmapDisplayed bitmap is null");
            return;
        }

        // Computes the same deltas as centerImage, but they are applied gradually by
        // ScrollRunnable instead of all at once.
        Matrix m = getImageViewMatrix();

        float height = 0, width = 0;
        float deltaX = 0, deltaY = 0;

        RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());
        m.mapRect(rect);

        height = rect.height();
        width = rect.width();

        Logger.debug("ImageViewTouchBase", String.format("deltaX bitmapSize:%sX%s, viewSize:%dX%d, rect:%f,%f,%f,%f", width, height, getWidth(), getHeight(), rect.top, rect.right, rect.bottom, rect.left));
        // 根据中心点坐标，来移动top和left到正确的位置。
        if (vertical) {
            int viewHeight = getHeight();

            if (height < viewHeight) {
                // 图片的高度小于view的高度。那么就需要整体进行一个Y轴向中心点移动。
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                // 图片上方留白，要把image的top放到0的位置。
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                // 图片下方留白，那么就要把image的bottom放到view的bottom上。
                deltaY = getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                // 图片的宽度小于view的宽度，使得图片水平居中。
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                // 图片左侧留白，这个时候把left放到0的地方就ok了。
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        Logger.info("ImageViewTouchBase", "deltaX = " + deltaX + " , deltaY = " + deltaY);
        // 重置动画的计时。
        animationTime = 0;
        // Dividing by duration turns the totals into per-millisecond speeds. Example: deltaX 100
        // over 200 ms gives 0.5 px/ms. lastElapsedTime must be 0 here because ScrollRunnable
        // subtracts it to size each step.
        elapsedTime = 0;
        lastElapsedTime = 0;

        // 动画开始的时间。
        long startTime = System.currentTimeMillis();
        // 按每毫秒的移动量滚动到屏幕中心区。
        handler.post(new ScrollRunnable(this, duration, startTime, deltaX / duration, deltaY / duration));
    }

    private void initScaleType() {
        // MATRIX scale type is what makes the view apply the matrices passed to setImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 获取矩阵matrix的第whichValue个值。
     */
    protected float getMatrixValue(Matrix matrix, int whichValue) {
        // getValues fills all nine entries in row-major order, and the Matrix constants such as
        // MSCALE_X index into that array.
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    /**
     * 获取矩阵的缩放比例。
     */
    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * 获取当前的缩放比例。
     */
    protected float getScale() {
        // suppMatrix holds only the scales and translations from zoomAround and translate, so its
        // x scale is the user's zoom factor, which is 1.0 before any zoom.
        return getMatrixScale(suppMatrix);
    }

    /**
     * 根据Bitmap的width和viewWidth，计算一个baseMatrix。
     */
    private void computeBaseMatrix(final BitmapHolder bitmapDisplayed, final Matrix matrix) {

        // Scales the bitmap to fit inside the view, limited to 2x. Example: view 1080x1920 and
        // bitmap 540x480 give widthScale min(2, 2) = 2 and heightScale min(4, 2) = 2. The image
        // becomes 1080x960 and is translated by (0, 480).
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float width = bitmapDisplayed.getWidth();
        float height = bitmapDisplayed.getHeight();

        matrix.reset();

        float widthScale = Math.min(viewWidth / width, 2.0f);
        float heightScale = Math.min(viewHeight / height, 2.0f);
        float scale = Math.min(widthScale, heightScale);

        // The order is rotation first, then the uniform scale, then the centring translation.
        matrix.postConcat(bitmapDisplayed.getRotateMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate(
                (viewWidth - width * scale) / 2F, (viewHeight - height * scale) / 2F);
    }

    /**
     * Returns the concatenation of the base matrix and the supplementary matrix.
     */
    protected Matrix getImageViewMatrix() {
        // The same Matrix instance is returned every time, so the next call overwrites what an
        // earlier caller received.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * 重新设置当前的Supp镜阵的scale量，移动到scaleCenterX和scaleCenterY中
     *
     */
    protected void zoomAround(float newScale, float scaleCenterX, float scaleCenterY) {
        // The ratio to the current scale makes postScale reach newScale as an absolute value.
        // Example: current 1.5 and new 3.0 give ns = 2.0. centerImage then snaps the edges back
        // into view.
        final float ns = newScale / getScale();

        suppMatrix.postScale(ns, ns, scaleCenterX, scaleCenterY);
        setImageMatrix(getImageViewMatrix());
        centerImage(true, true);
    }

    /**
     * @param duration 滚动收缩的动画时间，到newScale值。
     */
    protected void zoomAnimated(float newScale, float scaleCenterX, float scaleCenterY, float duration) {

        // 总共动画时间是duration的时间，那么每毫秒应该动画增量多少个scale。
        float incrementPerMs = ((newScale) - getScale()) / duration;

        // The rate is the change in scale per millisecond. Example: going from 1.0 to 2.0 over 200
        // ms gives 0.005 per ms, which is negative when zooming out.
        float currentScale = getScale();
        long startTime = System.currentTimeMillis();

        handler.post(new ZoomRunnable(this, duration, startTime, currentScale, incrementPerMs, scaleCenterX, scaleCenterY));
    }

    /**
     * Zooms to the given scale around the view center.
     */
    protected void zoomTo(float scale) {
        // Zooms immediately around the view's centre, without animation.
        final float cx = getWidth() / 2F;
        final float cy = getHeight() / 2F;

        zoomAround(scale, cx, cy);
    }

    /**
     * Translate the suppMatrix by deltaX, deltaY
     */
    protected void translate(float deltaX, float deltaY) {
        // The translation is in view pixels and is applied after the transforms already in
        // suppMatrix.
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Pans the displayed image by dx, dy.
     */
    protected void panBy(float dx, float dy) {
        // Applies immediately and does not adjust edges; in CropImageView, scrollToCenter brings
        // the image back when the gesture ends.
        translate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void recycleBitmap() {
        // The flag is set first so that every later onDraw calls this method again instead of
        // drawing. The bitmap is released only if it is not already recycled, and the holder is
        // then cleared.
        recycled = true;
        Logger.debug("ImageViewTouchBase", "doRecycle");
        if (bitmapHolder != null && bitmapHolder.getBitmap() != null) {
            // 释放bitmap
            if (!bitmapHolder.getBitmap().isRecycled()) {
                bitmapHolder.getBitmap().recycle();
                bitmapHolder.setBitmap(null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once recycled is set, the superclass drawing is skipped entirely.
        if (recycled) {
            recycleBitmap();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
