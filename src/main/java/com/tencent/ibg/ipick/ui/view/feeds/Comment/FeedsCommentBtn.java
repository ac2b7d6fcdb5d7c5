/*
 * A button made of an icon and a label. Only the two-argument XML constructor inflates its layout
 * into itself, attached as children. onFinishInflate then finds both children.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class FeedsCommentBtn extends RelativeLayout{

    protected ImageView icon;
    protected TextView  label;

    public FeedsCommentBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeedsCommentBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_feeds_comment_btn, this, true);
    }

    public FeedsCommentBtn(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.feeds_comment_btn_icon);
        label = (TextView) findViewById(R.id.feeds_comment_btn_label);
    }

    /**
     * The setters need icon and label, which are only set after onFinishInflate has run.
     */
    public void setIconResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setLabel(String text) {
        label.setText(text);
    }
}
