package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher photoViewAttacher;

    public DefaultOnDoubleTapListener(PhotoViewAttacher attacher) {
        setPhotoViewAttacher(attacher);
    }

    public void setPhotoViewAttacher(PhotoViewAttacher attacher) {
        this.photoViewAttacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        boolean handled = false;

        if (null != photoViewAttacher) {
            ImageView imageView = photoViewAttacher.getImageView();

            if (null != photoViewAttacher.getOnPhotoTapListener()) {
                final RectF displayRect = photoViewAttacher.getDisplayRect();
                final float x = ev.getX(), y = ev.getY();
    
                // Check to see if the user tapped on the photo
                if (null != displayRect && displayRect.contains(x, y)) {
     
                    // Gives the tap's fraction of the displayed photo. With left 100 and width
                    // 400, a tap at x 300 gives 0.5. RectF.contains is false for an empty rect, so
                    // width and height are nonzero here.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
    
                    photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
            
            // Reached for taps outside the photo or with no photo-tap listener. Raw view coordinates
            // are passed, and the method still returns false.
            if (photoViewAttacher.getOnViewTapListener() != null) {
                photoViewAttacher.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
            }
        }

        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == photoViewAttacher) {
            return false;
        }

        try {
            float scale = photoViewAttacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            
            // An exact float match with the minimum scale moves to the medium scale; any other scale
            // returns to the minimum.
            if (scale == photoViewAttacher.getMinimumScale()) {
                photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
            } else {
                photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
            }            
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // The double tap is consumed even when the scale call throws.
        return true;
    }

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
