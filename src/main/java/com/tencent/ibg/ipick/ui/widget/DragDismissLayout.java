/*
 * Hosts an ImageProgressView as its first child and decides when a finger movement counts as a
 * vertical drag. onInterceptTouchEvent and onTouchEvent both feed each event to a ViewDragHelper
 * built with a DragDismissCallback. They share fields for the active pointer, the down and
 * last-touch coordinates and the dragging flag, and set dragging once vertical travel passes
 * dragThreshold and outweighs horizontal travel. After that, interception returns true and the
 * parent is told not to intercept, so the rest of the gesture reaches this layout. computeScroll
 * keeps the helper's settle animation running, and onLayout records the child's position in
 * childOffset.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * This class listens to vertical (y) drags.
 */
public class DragDismissLayout extends RelativeLayout{

	/**
	 * Horizontal reference for the drag test. It is reset on down, moved to downX plus or minus
	 * dragThreshold when a drag starts, and re-read when pointers change.
	 */
	private float touchX ;
	/**
	 * Id of the pointer being followed. It is taken from index 0 on down and switched by
	 * handlePointerUp or by a new pointer going down.
	 */
	private int activePointerId;
	private float touchY;
	private float downX;
	private VelocityTracker velocityTracker;
	/**
	 * Set when a vertical drag is recognised and cleared only by ACTION_UP or ACTION_CANCEL in
	 * onTouchEvent.
	 */
	private boolean dragging;
	private float downY;

	
	ViewDragHelper dragHelper;
    /**
     * Left and top of progressView from the latest layout pass.
     */
    Point childOffset = new Point();
	ImageProgressView progressView;

	// 监听器
	DragDismissListener dismissListener;



	public DragDismissLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initDragHelper();
	}
	public DragDismissLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initDragHelper();
	}
	public DragDismissLayout(Context context) {
		super(context);
		this.initDragHelper();
	}

	private void initDragHelper(){
		dragHelper = ViewDragHelper.create(this, 1f, new DragDismissCallback(this));
	
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child of the inflated layout must be an ImageProgressView; any other type
        // fails here with ClassCastException.
        progressView = (ImageProgressView)this.getChildAt(0);
        progressView.setBackgroundColor(Color.BLACK);
        progressView.setLoadingText(LocaleUtils.getString(2131099924));
        progressView.setErrorText(LocaleUtils.getString(2131099925));
        progressView.setLoadingDrawable(LocaleUtils.getDrawable(2130837664));
        progressView.setErrorDrawable(LocaleUtils.getDrawable(2130837665));
	}
	
	/**
	 * Delegates to progressView, so it cannot be used before inflation has finished.
	 */
	public void loadImage(String url){
		progressView.loadImage(url, true);
	}
	
   public PhotoScaleControl getPhotoAttacher(){
	   return progressView.getPhotoAttacher();
   }

	/**
	 * While the image is zoomed beyond 1.0 the layout never intercepts and the drag helper sees
	 * none of these events, leaving pan and pinch to the child.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 图片放大时不拦截
        if(getPhotoAttacher() != null && getPhotoAttacher().getScale() > 1.0f)
        	return false;
        
        try {
			// The helper sees every event so its state follows the gesture, but its answer is
			// discarded; the checks below decide interception.
			dragHelper.shouldInterceptTouchEvent(ev);
	        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
	        // Up or cancel releases the tracker and leaves the event to the child.
	        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
	        	recycleVelocityTracker();
	        	return false;
	        }
	        // 已经在拖动时直接拦截
	        if (action != MotionEvent.ACTION_DOWN && dragging) {
	        	return true;
	        }
	        switch (action) {
		        case MotionEvent.ACTION_DOWN:
		        {
		        	float x = ev.getX();
		        	touchX = downX = x;
		        	float y = ev.getY();
		        	touchY = downY = y;
	        		activePointerId = MotionEventCompat.getPointerId(ev, 0);
		            break;
		        }
		        
				case MotionEventCompat.ACTION_POINTER_UP:
					 handlePointerUp(ev);
			         break;
			         
		        case MotionEvent.ACTION_MOVE:
		        {
		        	if( this.activePointerId == -1)
		        		break;
			        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
		        	float dx = MotionEventCompat.getX(ev, pointerIndex) - touchX;
		            float ax = Math.abs(dx);
		        	// dy holds the absolute Y, not a delta. Vertical travel is measured from
		        	// downY, while horizontal travel is measured from touchX.
		        	float dy = MotionEventCompat.getY(ev, pointerIndex);
		            float ay = Math.abs(dy - downY);
		            // 竖直方向的滑动 > 水平方向的两倍 && 竖直方向的滑动 > dragThreshold
		            if (ay > dragThreshold && ay * 0.5f > ax) {
		                dragging = true;
                        requestDisallowIntercept(true);
		                // Shifts the horizontal reference by the threshold toward the motion, e.g.
		                // downX 100 moving right gives touchX 150.
		                touchX = dx > 0 ? downX + dragThreshold : downX - dragThreshold;
		                touchY = dy;
		            }
		        }
	        }
	
	        if (velocityTracker == null) {
	            velocityTracker = VelocityTracker.obtain();
	        }
	        velocityTracker.addMovement(ev);

	        // True from the move that starts the drag onward.
	        return dragging;
		} catch (Exception e) {
			// Failures such as an invalid pointer index are printed, and the event stays with the
			// child.
			e.printStackTrace();
		}
		
        return false;
	}
	/**
	 * Acts only when the lifted pointer is the followed one. The replacement is index 1 if index 0
	 * lifted, otherwise index 0, and velocity history is cleared because it belonged to the old
	 * pointer.
	 */
	private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
	}
	
	
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			// Nulling after recycle makes the next event obtain a fresh tracker.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		recycleVelocityTracker();
	}

	/**
	 * Passing true stops ancestors from taking the remaining events of this gesture.
	 */
	private void requestDisallowIntercept(boolean disallowIntercept) {
        ViewParent p = getParent();
        if (p != null) {
            p.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

	
	/**
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Exceptions from the helper are swallowed so the rest of the handling still runs.
		try {
			dragHelper.processTouchEvent(event);
		} catch (Exception e) {
		}
		
		// A down flagged as touching a screen edge is declined, so this view receives no further
		// events of that gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getEdgeFlags() != 0) {
			return false;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			touchX = downX = x;
			float y = event.getY();
			touchY = downY = y;
			activePointerId = MotionEventCompat.getPointerId(event, 0);
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Clearing here lets the next gesture start undragged.
			dragging = false;
			recycleVelocityTracker();
			break;

		
		case MotionEvent.ACTION_MOVE: {
			// 垂直滑动量大于水平滑动量时开始拖动
            if (!dragging) {
        		final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
        		if(pointerIndex != -1){
                    final float xx = MotionEventCompat.getX(event, pointerIndex);
                    final float ax = Math.abs(xx-touchX);
                    final float yy = MotionEventCompat.getY(event, pointerIndex);
                    // Measured from touchY, which down set to downY.
                    final float ay = Math.abs(yy - touchY);
                    
                    // 竖直方向的滑动 > 水平方向 && 竖直方向的滑动 > dragThreshold
                    if (ay > dragThreshold && ay > ax) {
                        dragging = true;
                        requestDisallowIntercept(true);
                        touchX = (xx - downX) > 0 ? downX + dragThreshold : downX - dragThreshold;
                        touchY = yy;
                        
            			// 要求 parent 不再拦截事件
            			final ViewParent parent = getParent();
            			if (parent != null) {		            			 
            				parent.requestDisallowInterceptTouchEvent(true);
            			}
                    }
        		}

            }
            break;
		}

		case MotionEventCompat.ACTION_POINTER_UP: {
	         handlePointerUp(event);
	         // handlePointerUp may have switched pointers, so the reference is re-read from
	         // whichever pointer is now active.
	         touchX = MotionEventCompat.getX(event, 
                     MotionEventCompat.findPointerIndex(event, activePointerId));
	         touchY = MotionEventCompat.getY(event, 
                     MotionEventCompat.findPointerIndex(event, activePointerId));
	         break;
		}
		case MotionEventCompat.ACTION_POINTER_DOWN: {
	         // A new finger becomes the followed pointer, and the reference point restarts at its
	         // position.
	         final int pointerIndex = MotionEventCompat.getActionIndex(event);
	         touchX = MotionEventCompat.getX(event, pointerIndex);
	         touchY = MotionEventCompat.getY(event, pointerIndex);
	         activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
	         break;
		}
		
		}
		// Consumes every event, including those it did not act on, so the gesture keeps arriving
		// here.
		return true;
	}
	
	@Override
    public void computeScroll() {
        // While the helper is still settling, the view redraws to advance the animation another
        // frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        childOffset.x = progressView.getLeft();
        childOffset.y = progressView.getTop();
    }

	public ImageProgressView getProgressView() {
		return progressView;
	}
	/**
	 * In pixels, like the MotionEvent coordinates it is compared with.
	 */
	private float dragThreshold = 50;
	public void setDismissListener(DragDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

}
