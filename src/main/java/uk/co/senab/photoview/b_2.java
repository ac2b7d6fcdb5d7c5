package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class b_2 implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher a;

    public b_2(PhotoViewAttacher attacher) {
        a(attacher);
    }

    public void a(PhotoViewAttacher attacher) {
        this.a = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        boolean handled = false;

        if (null != a) {
            ImageView imageView = a.getImageView();

            if (null != a.getOnPhotoTapListener()) {
                final RectF displayRect = a.getDisplayRect();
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
    
                    a.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
            
            // Reached for taps outside the photo or with no a_8() listener. Raw view coordinates
            // are passed, and the method still returns false.
            if (a.getOnViewTapListener() != null) {
                a.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
            }
        }

        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == a) {
            return false;
        }

        try {
            float scale = a.getScale();
            float x = ev.getX();
            float y = ev.getY();
            
            // An exact float match with b_3() moves to c(); any other scale returns to b_3().
            if (scale == a.getMinimumScale()) {
                a.setScale(a.getMediumScale(), x, y, true);
            } else {
                a.setScale(a.getMinimumScale(), x, y, true);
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
