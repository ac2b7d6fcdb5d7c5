/*
 * Shows one message row: an avatar, a title, an optional relative time, a description, an optional
 * name line and an optional thumbnail. bindMessage shows or hides each optional part from the
 * message fields. It also moves the content block between vertically centred and top placement
 * depending on whether a name line is present.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendMsgList$RecommendMessage;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;

/**
 * 推荐页-信息列表项View
 *
 */
public class RecommendMsgListItemView extends RelativeLayout {
    protected RoundImageView iconView;
    protected TextView titleView;
    protected TextView timeView;
    protected TextView descView;
    protected ImageView nameIcon;
    protected TextView nameView;
    protected NetworkImageView picView;
    protected RelativeLayout contentLayout;

    public RecommendMsgListItemView(Context context) {
        super(context);
    }

    public RecommendMsgListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendMsgListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (RoundImageView) findViewById(R.id.msg_icon);
        titleView = (TextView) findViewById(R.id.msg_title);
        timeView = (TextView) findViewById(R.id.msg_time);
        descView = (TextView) findViewById(R.id.msg_desc);
        nameIcon = (ImageView) findViewById(R.id.msg_name_icon);
        nameView = (TextView) findViewById(R.id.msg_name);
        picView = (NetworkImageView) findViewById(R.id.msg_pic);
        contentLayout = (RelativeLayout) findViewById(R.id.msg_content_layout);
    }

    public void bindMessage(RecommendMsgList$RecommendMessage msg) {
        // A null message leaves every view as it was.
        if (msg != null) {
            // The small default head drawable is shown while the avatar loads or if it fails.
            iconView.loadImage(msg.getmIconUrl(), LocaleUtils.getDrawable(R.drawable.head_icon_normal_small));
            titleView.setText(msg.getmTitle());
            // A timestamp of 0 is treated as missing and hides the time view.
            if (msg.getmTimeStamp() != 0) {
                timeView.setVisibility(VISIBLE);
                timeView.setText(TimeFormatter.getRelativeTime(msg.getmTimeStamp()));
            } else {
                timeView.setVisibility(GONE);
            }
            descView.setText(msg.getmDesc());

            if (StringUtil.isEmpty(msg.getmName())) {
                nameIcon.setVisibility(GONE);
                nameView.setVisibility(GONE);
                // With no name line the content block is centred vertically so a shorter row does
                // not sit at the top.
                RelativeLayout.LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                contentLayout.setLayoutParams(params);
            } else {
                nameIcon.setVisibility(VISIBLE);
                nameView.setVisibility(VISIBLE);
                nameView.setText(msg.getmName());

                RelativeLayout.LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
                // Passing 0 removes the centring rule; without this, a reused row that once had no
                // name would stay centred.
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                contentLayout.setLayoutParams(params);
            }


            // Only the first picture is shown, requested at size 180, with a placeholder drawable
            // until it loads.
            if (msg.getmPicUrls() == null || msg.getmPicUrls().size() == 0) {
                picView.setVisibility(GONE);
            } else {
                picView.setVisibility(VISIBLE);
                picView.loadImage(ImageUrlUtils.withSize180(msg.getmPicUrls().get(0)), LocaleUtils.getDrawable(R.drawable.feed_icon_none_small));
            }

        }
    }


}
