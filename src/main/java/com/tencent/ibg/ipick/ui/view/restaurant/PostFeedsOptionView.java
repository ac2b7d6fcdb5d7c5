/*
 * A row with an icon, a title, and a subtitle that also carries a hint. setOption fills all four
 * at once; each other setter changes one part and leaves the rest alone.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class PostFeedsOptionView extends RelativeLayout {
    private ImageView icon;
    private TextView titleText;
    private TextView subtitleText;

    public PostFeedsOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PostFeedsOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostFeedsOptionView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.post_feeds_option_image);
        titleText = (TextView) findViewById(R.id.post_feeds_option_title);
        subtitleText = (TextView) findViewById(R.id.post_feeds_option_subtitle);
    }

    /**
     * Every setter uses the views found in onFinishInflate, so it must run after inflation.
     */
    public void setOption(String title, int resId, String subTitle, String hint) {
        icon.setImageResource(resId);
        titleText.setText(title);
        subtitleText.setText(subTitle);
        subtitleText.setHint(hint);
    }

    public void setTitleAndIcon(String title, int resId) {
        // Passes empty strings, so any subtitle text and hint set earlier are cleared.
        setOption(title, resId, "", "");
    }

    public void setSubtitle(String subTitle) {
        subtitleText.setText(subTitle);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setHint(String hint) {
        subtitleText.setHint(hint);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }
}
