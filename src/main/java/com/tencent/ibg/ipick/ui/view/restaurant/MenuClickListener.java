/*
 * Switches the enclosing screen to its "menu" tab when the menu view is clicked, but only when the
 * view's context implements TabTitleListener.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class MenuClickListener implements View.OnClickListener {
    final RestaurantInfoConfigMenuView view;

    MenuClickListener(RestaurantInfoConfigMenuView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(this.view.context instanceof TabTitleListener) {
            ((TabTitleListener)this.view.context).onTabTitleChanged("menu");
        }

    }
}
