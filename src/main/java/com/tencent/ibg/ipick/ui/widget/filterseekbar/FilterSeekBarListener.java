/*
 * Callback receiving each index FilterSeekBar selects, with the bar as source.
 */
package com.tencent.ibg.ipick.ui.widget.filterseekbar;

public interface FilterSeekBarListener {

    void onIndexSelected(FilterSeekBar source, int index, boolean fromUserInteraction);
}
