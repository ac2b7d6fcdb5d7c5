package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

/**
 * Row of small round avatars. showIcons keeps the icon size, the cap and the urls, then lays the
 * row out once its width is known (IconDisplayWidthUpdater): as many icons as fit, at most the cap.
 * With SHOW_NUM the count of the icons left out is added at the end.
 */
public class IconDisplayControlView extends LinearLayout {

    public enum IconShowStyle {
        SHOW_NUM, NONE
    }

    /**
     * Width measured after layout; 0 until then, which lets the cap alone decide.
     */
    public int width;

    protected int iconWidth;
    protected int iconHeight;
    protected int maxCount;
    protected List<String> iconUrls;
    protected IconShowStyle showStyle = IconShowStyle.NONE;

    public IconDisplayControlView(Context context) {
        super(context);
    }

    public IconDisplayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showIcons(int iconWidth, int iconHeight, int maxCount, List<String> iconUrls, String showStyle) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.maxCount = maxCount;
        this.iconUrls = iconUrls;
        this.showStyle = IconShowStyle.valueOf(showStyle);
        post(new IconDisplayWidthUpdater(this));
    }

    protected void updateLayout() {
        removeAllViews();
        if (iconUrls == null) {
            return;
        }
        int spacing = DeviceInfo.dpToPx(getContext(), 4);
        int count = Math.min(iconUrls.size(), maxCount);
        if (width > 0 && iconWidth + spacing > 0) {
            count = Math.min(count, width / (iconWidth + spacing));
        }
        for (int i = 0; i < count; i++) {
            RoundImageView iconView = new RoundImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            params.setMargins(0, 0, spacing, 0);
            iconView.setLayoutParams(params);
            iconView.loadImage(iconUrls.get(i), LocaleUtils.getDrawable(R.drawable.ic_default_icon));
            addView(iconView);
        }
        switch (IconShowStyleMap.iconShowStyleSwitchMap[showStyle.ordinal()]) {
            case 1:
                if (iconUrls.size() > count) {
                    TextView numView = new TextView(getContext());
                    numView.setText("+" + (iconUrls.size() - count));
                    addView(numView);
                }
                break;
            default:
                break;
        }
    }
}
