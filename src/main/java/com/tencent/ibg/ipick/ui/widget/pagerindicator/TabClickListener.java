package com.tencent.ibg.ipick.ui.widget.pagerindicator;

import android.view.View;

/**
 * Shows the page of the tapped tab; each tab's tag is its page index.
 */
class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        indicator.setCurrentItem((Integer) view.getTag());
    }
}
