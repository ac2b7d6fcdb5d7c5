package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Receives forwarded touch and key events. The boolean result reports whether the event was
 * handled.
 */
public interface InputEventListener {
    public boolean onTouchEvent(MotionEvent event);
    public boolean onKeyEvent(int keyCode, KeyEvent event);
}
