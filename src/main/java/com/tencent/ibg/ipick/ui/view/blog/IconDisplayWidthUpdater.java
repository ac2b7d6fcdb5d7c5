/*
 * Runnable that copies the control view's current getWidth into its width field and then asks it
 * to update its layout from that value.
 */
package com.tencent.ibg.ipick.ui.view.blog;

class IconDisplayWidthUpdater implements Runnable {

    final IconDisplayControlView iconView;

    IconDisplayWidthUpdater(IconDisplayControlView iconDisplayControlView) {
        iconView = iconDisplayControlView;
    }

    @Override
    public void run() {
        iconView.width = iconView.getWidth();
        iconView.updateLayout();
    }
}
