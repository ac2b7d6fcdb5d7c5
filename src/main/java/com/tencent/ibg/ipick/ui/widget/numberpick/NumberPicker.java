/*
 * setOnValueChangedListener wraps a NumberPickerListener in a ValueChangeForwarder before handing
 * it to the platform picker. On each change the forwarder calls the listener with this subclass
 * instead of the platform view it is given. getFormatter hands out one shared two-digit formatter.
 */
package com.tencent.ibg.ipick.ui.widget.numberpick;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The platform number wheel, told about changes through a NumberPickerListener.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /**
     * Holds no state, so a single instance serves every picker.
     */
    private static final Formatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows values as two digits: 1 as "01", 24 as "24". */
    public static Formatter getFormatter() {
        return TWO_DIGIT_FORMATTER;
    }

    public void setOnValueChangedListener(final NumberPickerListener listener) {
        // Null clears the platform listener instead of wrapping a null listener.
        super.setOnValueChangedListener(listener == null ? null : new ValueChangeForwarder(this, listener));
    }

    static class TwoDigitFormatter implements Formatter {
        @Override
        public String format(int value) {
            // Locale.US keeps ASCII digits on any device locale; %02d pads but never cuts, so 7
            // gives "07" and 123 stays "123".
            return String.format(Locale.US, "%02d", value);
        }
    }

    static class ValueChangeForwarder implements OnValueChangeListener {
        /**
         * Kept because the platform callback passes its view as the platform type.
         */
        final NumberPicker picker;
        final NumberPickerListener listener;

        ValueChangeForwarder(NumberPicker picker, NumberPickerListener listener) {
            this.picker = picker;
            this.listener = listener;
        }

        @Override
        public void onValueChange(android.widget.NumberPicker view, int oldVal, int newVal) {
            listener.onValueChange(picker, oldVal, newVal);
        }
    }
}
