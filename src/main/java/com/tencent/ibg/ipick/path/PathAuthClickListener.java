/*
 * Click handler for the authorization screen's left button; it ends the screen as a cancel, the
 * same way the back key does.
 */
package com.tencent.ibg.ipick.path;

import android.view.View;

class PathAuthClickListener implements View.OnClickListener {
    final PathAuthActivity activity;


    PathAuthClickListener(PathAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancelAuth();
    }
}
