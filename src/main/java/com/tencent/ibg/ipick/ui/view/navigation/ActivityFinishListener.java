/*
 * Acts as a back button by finishing the Activity it was built with. When the context is not an
 * Activity, such as an application context, the click does nothing.
 */
package com.tencent.ibg.ipick.ui.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ActivityFinishListener implements View.OnClickListener {

    final Context context;
    ActivityFinishListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        if (this.context instanceof Activity) {
            ((Activity)this.context).finish();
        }
    }
}
