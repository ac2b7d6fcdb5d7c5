/*
 * Creates back-button click listeners that finish the given context's activity when clicked.
 */
package com.tencent.ibg.ipick.ui.view.navigation;

import android.content.Context;
import android.view.View;

public class NavigationBackListenerFactory {

    public static View.OnClickListener createBackListener(Context context) {
        return new ActivityFinishListener(context);
    }
}
