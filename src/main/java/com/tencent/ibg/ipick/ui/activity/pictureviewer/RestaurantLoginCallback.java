/*
 * Login callback that reports the restaurant viewer's current picture once the user has logged in.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class RestaurantLoginCallback implements LoginCallback2 {

    final RestaurantPictureViewerActivity activity;

    RestaurantLoginCallback(RestaurantPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.reportCurrentPicture();
    }
}
