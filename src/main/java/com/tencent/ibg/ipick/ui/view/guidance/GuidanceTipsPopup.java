/*
 * Wraps a PopupWindow around an inflated GuidanceTipsView bubble. create inflates the view and
 * builds a non-focusable, wrap-content popup with a transparent background. Callers then set the
 * text through one of the showText variants, which return this for chaining, and finally place the
 * popup with showBelow, showBelowOffset or showAtLocation. Tapping the bubble dismisses the popup
 * through TipsClickListener.
 */
package com.tencent.ibg.ipick.ui.view.guidance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;

public class GuidanceTipsPopup {
    /**
     * Package-visible so that TipsClickListener can dismiss the window directly.
     */
    PopupWindow popup;

    private GuidanceTipsView tipsView;

    public static GuidanceTipsPopup create(Context context) {
        GuidanceTipsPopup tipsPopUp = new GuidanceTipsPopup();
        tipsPopUp.init(context);
        return tipsPopUp;
    }

    private void init(Context context) {
        // init is private and called only from create on a fresh instance, so popup is null here
        // and the window is built exactly once.
        if (popup == null) {
            tipsView = (GuidanceTipsView) LayoutInflater.from(context).inflate(
                    R.layout.item_tips_view, null);

            popup = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            tipsView.setOnClickListener(new TipsClickListener(this));
            popup.setOnDismissListener(new TipsDismissListener(this));

            // A transparent drawable keeps the window itself invisible, so only the bubble's own
            // background shows.
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            popup.setBackgroundDrawable(drawable);
            popup.update();
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public GuidanceTipsPopup showText(String text,int maxwidth) {

        // Uses position 0, the left-top bubble background, and adds no extra right padding.
        tipsView.showText(text, maxwidth, 0, 0);

        return this;
    }

    public GuidanceTipsPopup showTextAt(String text,int maxwidth, int position) {

        // position picks one of the four bubble backgrounds handled in GuidanceTipsView.showText.
        tipsView.showText(text, maxwidth, position, 0);

        return this;
    }


    public GuidanceTipsPopup showTextWithPadding(String text,int maxwidth, int position, int paddingRight) {

        // paddingRight is added to the view's current right padding on each call, so repeated
        // calls accumulate.
        tipsView.showText(text, maxwidth, position, paddingRight);

        return this;
    }


    /**
     * Anchors the popup below the view through PopupWindow.showAsDropDown; without a built window
     * the call does nothing.
     */
    public void showBelow(View anchor) {
        if (popup != null) {
            popup.showAsDropDown(anchor);
        }
    }

    public void showBelowOffset(View anchor, int offsetx, int offsety) {
        if (popup != null) {
            popup.showAsDropDown(anchor, offsetx, offsety);
        }
    }

    /**
     * x and y are offsets from the edge of the anchor's window chosen by gravity.
     */
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (popup != null) {
            popup.showAtLocation(anchor, gravity, x, y);
        }
    }

    public PopupWindow getPopup() {
        return popup;
    }
}
