/*
 * Handles the picture view's two buttons: the add button opens the "photo" tab, and the menu
 * picture, when the context implements PhotoActionCallback, records events around the add-photo
 * callback.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;
import com.tencent.ibg.ipick.util.LocaleUtils;

class PicClickListener implements View.OnClickListener {
    final RestaurantInfoConfigPicView view;

    PicClickListener(RestaurantInfoConfigPicView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Each branch checks the context's type first, so a context without the matching interface
        // makes that click do nothing.
        if(v.getId() == R.id.restaurant_info_pic_add_button) {
            if(this.view.context instanceof TabTitleListener) {
                ((TabTitleListener)this.view.context).onTabTitleChanged("photo");
            }
        } else if(v.getId() == R.id.restaurant_info_menu_pic && this.view.context instanceof PhotoActionCallback) {
            // The camera-button event is recorded before the callback and the post-feed event
            // after it, so both are logged for every handled click.
            AnalyticsEvents.trackRestInfoPicCameraButton(LocaleUtils.getString(2131100446));
            ((PhotoActionCallback)this.view.context).onAddPhotoClick();
            AnalyticsEvents.trackAccessPostFeed("restaurant_info_photo");
        }

    }
}
