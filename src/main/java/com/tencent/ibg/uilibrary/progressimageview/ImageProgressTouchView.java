/*
 * Acts as a loading frame for one image. A progress layout holding a bar, a text line and a
 * placeholder or error image sits alongside a PhotoView, and the image loader's callbacks decide
 * which of them shows. Progress callbacks turn byte counts into a percentage and show the loading
 * state. Failure and cancellation show the error state. Completion removes the progress layout and
 * reveals the photo. The messages and drawables are protected fields that start null, and a null
 * or empty message hides the text line.
 */
package com.tencent.ibg.uilibrary.progressimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.uilibrary.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a progress layout while an image loads and reveals photoView once it has arrived. The
 * onLoading... and onProgressUpdate methods below receive the loader's callbacks.
 */
public class ImageProgressTouchView extends RelativeLayout implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener,
        com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

    protected int screenWidth;
    protected int screenHeight;
    protected PhotoView photoView;
    protected ViewGroup progressLayout;
    protected ProgressBar progressBar;
    protected TextView progressText;
    protected ImageView progressImage;
    protected String errorMessage;
    protected String loadingMessage;
    protected String imageUrl;
    protected boolean loaded = false;
    protected boolean loading = false;
    protected boolean enabled = true;
    protected Drawable placeholderDrawable = null;
    protected Drawable errorDrawable = null;

    public ImageProgressTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageProgressTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        screenWidth = ApplicationHolder.getVersion();
        screenHeight = ApplicationHolder.getFlags();
        inflate(getContext(), R.layout.uilib_view_image_progress_touch, this);
        progressLayout = (ViewGroup) findViewById(R.id.uilib_imageviewer_progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.uilib_imageviewer_progressbar);
        progressText = (TextView) findViewById(R.id.uilib_imageviewer_progresstext);
        photoView = (PhotoView) findViewById(R.id.uilib_imageviewer_cropimage);
        progressImage = (ImageView) findViewById(R.id.uilib_imageviewer_progressimage);
        progressImage.setImageDrawable(placeholderDrawable);

        // Sets PhotoView's zoom steps to a medium level of 2x and a maximum of 3x.
        photoView.setMediumScale(2.0f);
        photoView.setMaximumScale(3.0f);
    }


    /**
     * Cancels the loader's display task bound to photoView only when imageUrl is set, while the
     * loading flag is cleared in every case.
     */
    public void cancelLoad() {
        if (imageUrl != null) {
            ImageLoader.getInstance().cancelDisplayTask(photoView);
        }
        loading = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats the lookup from initViews after XML inflation finishes, so the fields point at
        // the final children.
        progressLayout = (ViewGroup) findViewById(R.id.uilib_imageviewer_progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.uilib_imageviewer_progressbar);
        progressText = (TextView) findViewById(R.id.uilib_imageviewer_progresstext);
        photoView = (PhotoView) findViewById(R.id.uilib_imageviewer_cropimage);
        progressImage = (ImageView) findViewById(R.id.uilib_imageviewer_progressimage);
        progressImage.setImageDrawable(placeholderDrawable);
    }

    /**
     * Error state: the bar is hidden, the error message shows only when it is non-empty, and the
     * error drawable replaces the placeholder. INVISIBLE hides photoView but keeps its layout
     * space.
     */
    protected void showError() {
        progressBar.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(getErrorMessage())) {
            progressText.setVisibility(View.INVISIBLE);
        } else {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getErrorMessage());
        }

        progressImage.setVisibility(VISIBLE);
        progressImage.setImageDrawable(errorDrawable);

        progressLayout.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loading state, re-applied on every progress update. With the ProgressBar's default maximum
     * of 100, percent is expected to fall between 0 and 100.
     */
    protected void showProgress(int percent) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        if (TextUtils.isEmpty(getLoadingMessage())) {
            progressText.setVisibility(View.INVISIBLE);
        } else {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getLoadingMessage());
        }

        progressImage.setVisibility(VISIBLE);
        progressImage.setImageDrawable(placeholderDrawable);

        progressLayout.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Listeners are attached to photoView, so photoView detects the clicks rather than this
     * container.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        photoView.setOnClickListener(l);
    }

    @Override
    protected void finalize() throws Throwable {
        // A load still marked in progress is cancelled before the reference to photoView is
        // dropped.
        if (loading) {
            cancelLoad();
        }
        photoView = null;
        super.finalize();
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Left empty, so the loading state first appears with the first onProgressUpdate call.
     */
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // This failure callback and onLoadingCancelled below both switch to the error state.
        showError();
    }

    /**
     * GONE takes the progress layout out of the layout entirely, and photoView becomes visible.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        progressLayout.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        showError();
    }

    /**
     * In the loader's progress listener, i is the number of bytes loaded so far and i1 is the
     * total. When the total is 0 or nothing has loaded yet, the result is 0%. Example: 512 of 2048
     * bytes gives 25.
     */
    @Override
    public void onProgressUpdate(String s, View view, int i, int i1) {
        int percent = 0;
        if (i1 != 0 && i > 0) {
            percent = (int) (i * 100.0f / i1);
        }
        showProgress(percent);
    }
}
