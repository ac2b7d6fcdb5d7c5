package com.tencent.ibg.ipick.ui.widget.numberpick;

/**
 * Told when the value of a NumberPicker changes.
 */
public interface NumberPickerListener {
    public void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
