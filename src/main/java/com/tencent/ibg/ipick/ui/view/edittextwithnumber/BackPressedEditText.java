/*
 * EditText that passes the back key to a registered listener before the input method sees it.
 * onKeyPreIme runs ahead of the soft keyboard. With a listener set, every back event, down and up
 * alike, goes to the listener and is consumed. With none set, the default handling applies.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackPressedEditText extends EditText {

    /**
     * Null until setBackPressedListener is called, and package-visible, so code in this package
     * can read it directly.
     */
    BackPressedListener backPressedListener;

    public BackPressedEditText(Context context) {
        super(context);
    }

    public BackPressedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getBackPressedListener() != null) {
            getBackPressedListener().onBackPressed();
            // Returning true stops further handling of this event, so the input method never
            // receives it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }
}
