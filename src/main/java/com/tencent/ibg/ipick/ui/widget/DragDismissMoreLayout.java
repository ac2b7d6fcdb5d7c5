/*
 * Shows a load-more status line with an optional action button, and recognises vertical drags with
 * the same checks as DragDismissLayout but without any zoom exception. onFinishInflate finds the
 * button container, status text and button by id. updateStatus switches the text and the button's
 * visibility for three status codes. Both touch methods pass events to a ViewDragHelper built with
 * a DragDismissMoreCallback and share the pointer, coordinate and dragging fields. Once vertical
 * travel beats dragThreshold, interception turns true and the parent is asked to stop
 * intercepting. onLayout keeps buttonContainer's position in childOffset.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * 加载更多状态布局，支持竖直拖动
 */
public class DragDismissMoreLayout extends RelativeLayout{

	/**
	 * Horizontal reference for the drag test. It moves to downX plus or minus dragThreshold once a
	 * drag begins.
	 */
	private float touchX ;
	private int activePointerId;
	private float touchY;
	private float downX;
	private VelocityTracker velocityTracker;
	/**
	 * True from the move that passes the drag test until onTouchEvent sees up or cancel.
	 */
	private boolean dragging;
	private float downY;

	
	/**
	 * Built in every constructor, so it exists before any touch event arrives.
	 */
	ViewDragHelper dragHelper;
    Point childOffset = new Point();

    private LinearLayout buttonContainer;
    private TextView statusText;
	private Button actionButton;


	// 监听器
	DragDismissListener dismissListener;



	public DragDismissMoreLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initDragHelper();
	}
	public DragDismissMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initDragHelper();
	}
	public DragDismissMoreLayout(Context context) {
		super(context);
		this.initDragHelper();
	}

	private void initDragHelper(){
		dragHelper = ViewDragHelper.create(this, 1f, new DragDismissMoreCallback(this));
	
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All three views must exist in the inflated layout. A missing id leaves a field null, and
        // the setText call below or onLayout then throws.
        buttonContainer = (LinearLayout) findViewById(R.id.buttonContainer);
        statusText = (TextView)findViewById(R.id.statusText);
        actionButton = (Button)findViewById(R.id.loadingmore_btn);
        // The label is set once here; updateStatus only changes the button's visibility.
        actionButton.setText(LocaleUtils.getString(2131100044));
	}
	
	// 只有状态 2 显示按钮
	public void updateStatus(int status){
        // The status text is set from a string resource id. Any value other than 0, 1 or 2 changes
        // nothing and keeps the previous text and button state.
        switch (status) {
		case 0:{
			statusText.setText(2131100046);
			actionButton.setVisibility(View.GONE);
			break;
		}
	
		case 1:{
			statusText.setText(2131100047);
			actionButton.setVisibility(View.GONE);
			break;
		}
		
		case 2:{
			statusText.setText(2131100045);
			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
			// The helper sees each event, but its return value is discarded; the checks below
			// decide interception.
			dragHelper.shouldInterceptTouchEvent(ev);
			
			final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
	        // Frees the tracker and leaves the event to the child; dragging itself stays set until
	        // onTouchEvent clears it.
	        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
	        	recycleVelocityTracker();
	        	return false;
	        }
	        // 已经在拖动时直接拦截
	        if (action != MotionEvent.ACTION_DOWN && dragging) {
	        	// The child gets ACTION_CANCEL, and the rest of the gesture comes to onTouchEvent.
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
		        	// -1 means no pointer is being followed.
		        	if( this.activePointerId == -1)
		        		break;
			        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
		        	float dx = MotionEventCompat.getX(ev, pointerIndex) - touchX;
		            float ax = Math.abs(dx);
		        	// Absolute Y; vertical travel is taken from the down point and horizontal
		        	// travel from touchX.
		        	float dy = MotionEventCompat.getY(ev, pointerIndex);
		            float ay = Math.abs(dy - downY);
		            // 竖直方向的滑动 > 水平方向的两倍 && 竖直方向的滑动 > dragThreshold
		            if (ay > dragThreshold && ay * 0.5f > ax) {
		                // Example with threshold 50: down at y 200, now at y 290 with 30 px
		                // sideways gives ay 90; half of that is 45 > 30, so the drag starts.
		                dragging = true;
                        requestDisallowIntercept(true);
		                // e.g. downX 80 moving left gives touchX 30.
		                touchX = dx > 0 ? downX + dragThreshold : downX - dragThreshold;
		                touchY = dy;
		            }
		        }
	        }
	
	        // Created on first need and recycled on up, cancel and detach.
	        if (velocityTracker == null) {
	            velocityTracker = VelocityTracker.obtain();
	        }
	        velocityTracker.addMovement(ev);
	
	        return dragging;
		} catch (Exception e) {
			// An exception, for example from a stale pointer index, is printed and the event is
			// not intercepted.
			e.printStackTrace();
		}
		
        return false;
	}
	/**
	 * Only if the lifted finger was the followed pointer does the other of the first two pointers
	 * take over, with velocity history cleared.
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
		try {
			// Errors from the helper are ignored so the rest of this method still runs.
			dragHelper.processTouchEvent(event);
		} catch (Exception e) {
		}
		
		// A down flagged as touching a screen edge is refused, so the gesture's later events do
		// not come here.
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
			// Resetting here lets the next gesture be tested afresh.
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
                    // Measured from touchY, which equals downY until a pointer change.
                    final float ay = Math.abs(yy - touchY);
                    
                    // 竖直方向的滑动 > 水平方向 && 竖直方向的滑动 > dragThreshold
                    if (ay > dragThreshold && ay > ax) {
                        // A weaker test than interception: vertical travel above 50 and greater
                        // than horizontal, so ay 70 with ax 60 starts a drag here only.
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
	         // Re-reads the reference from the pointer that is active after handlePointerUp.
	         touchX = MotionEventCompat.getX(event, 
                     MotionEventCompat.findPointerIndex(event, activePointerId));
	         touchY = MotionEventCompat.getY(event, 
                     MotionEventCompat.findPointerIndex(event, activePointerId));
	         break;
		}
		// The newest finger becomes the followed pointer, and its position becomes the new
		// reference.
		case MotionEventCompat.ACTION_POINTER_DOWN: {
	         final int pointerIndex = MotionEventCompat.getActionIndex(event);
	         touchX = MotionEventCompat.getX(event, pointerIndex);
	         touchY = MotionEventCompat.getY(event, pointerIndex);
	         activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
	         break;
		}
		
		}
		// Claims every event so the gesture keeps coming to this layout.
		return true;
	}
	
	@Override
    public void computeScroll() {
        // Advances the helper's settle animation one frame per draw until it reports done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Updated on each layout pass to the container's current offset within this layout.
        childOffset.x = buttonContainer.getLeft();
        childOffset.y = buttonContainer.getTop();
    }

	/**
	 * In pixels, matching the MotionEvent coordinates.
	 */
	private float dragThreshold = 50;
	public void setDismissListener(DragDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
	/**
	 * This is the button that updateStatus shows only for status 2; it is null before inflation
	 * finishes.
	 */
	public Button getActionButton() {
		return actionButton;
	}
	public LinearLayout getButtonContainer() {
		return buttonContainer;
	}

}
