/*
 * Callback that BackPressedEditText invokes on a back key event while the listener is set.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

public interface BackPressedListener
{
    public void onBackPressed();
}
