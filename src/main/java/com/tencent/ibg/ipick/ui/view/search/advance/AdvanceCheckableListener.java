/*
 * Callback fired when the action label of a checkable advanced-search row is tapped.
 */
package com.tencent.ibg.ipick.ui.view.search.advance;

import android.view.View;

public interface AdvanceCheckableListener {
    public void onActionClick(View v);
}
