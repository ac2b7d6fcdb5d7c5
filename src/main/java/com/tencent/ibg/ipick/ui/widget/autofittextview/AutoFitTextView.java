/*
 * Whenever the text, the requested size or the width changes, refitText measures the text with a
 * copy of the view's paint, lowering the size one pixel at a time from maxTextSize until the text
 * fits the width inside the padding or the size reaches half of maxTextSize. The result is applied
 * through super.setTextSize, so the shrunk size never replaces the requested one as the ceiling.
 */
package com.tencent.ibg.ipick.ui.widget.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size, down to half the size it was given, until the
 * text fits its width.
 */
public class AutoFitTextView extends TextView {

    /**
     * Requested size in pixels, from construction or the last setTextSize; refitText always starts
     * here, so text can grow back after it gets shorter.
     */
    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutoFitTextView(Context context) {
        super(context);
        init();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing is fitted and the text keeps its current size.
        if (available <= 0 || text == null) {
            return;
        }
        float minTextSize = maxTextSize / 2;
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // Example: maxTextSize 40 gives a floor of 20; text 300px wide at size 40 with 250px
        // available steps through 39, 38 and so on until it fits, or stops at 20 even if it is
        // still too wide.
        while (size > minTextSize && measurePaint.measureText(text, 0, text.length()) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // This calls super so the override does not reset maxTextSize to the shrunk size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        refitText(getText(), getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width affects the fit, so a change in height alone skips the refit.
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}
