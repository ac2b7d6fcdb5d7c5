package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class MixClickListener implements View.OnClickListener {
    final RestaurantInfoConfigMixView view;

    MixClickListener(RestaurantInfoConfigMixView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The picture strip opens the photo tab and the menu strip opens the menu tab; other ids do
        // nothing. Both need a TabTitleListener context.
        switch(v.getId()) {
            case 2131428325:
                if(this.view.context instanceof TabTitleListener) {
                    ((TabTitleListener)this.view.context).onTabTitleChanged("photo");
                }
                break;
            case R.id.restaurant_info_menu_container:
                if(this.view.context instanceof TabTitleListener) {
                    ((TabTitleListener)this.view.context).onTabTitleChanged("menu");
                }
        }

    }
}
