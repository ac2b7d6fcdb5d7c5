/*
 * Closes the list activity's setting popup whenever the watched view loses focus; gaining focus
 * does nothing.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.view.View;

class FreqareaSearchFocusListener implements View.OnFocusChangeListener
{
    final FreqareaListActivity activity;

    FreqareaSearchFocusListener(FreqareaListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus){
            activity.dismissSettingPopup();
        }
    }
}
