/*
 * Item view for one recommended blog entry. After inflation it finds the picture, avatar, location
 * icon and text views, and bind fills them from a RecommendBlogItem. Images load only when a URL
 * is present, with placeholder drawables passed to the loader. The nickname, title, location and
 * distance are copied straight into their text views.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBlogList;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * 推荐 Blog - BlogItem
 */
public class RecommendBlogItemView extends RelativeLayout {

    protected NetworkImageView pictureView;
    protected RoundImageView avatarView;
    protected TextView nickView;
    protected TextView titleView;
    protected NetworkImageView locationIconView;
    protected TextView locationView;
    protected TextView distanceView;
    /**
     * Stored from whichever constructor ran; bind reads drawables through LocaleUtils instead of
     * this field.
     */
    protected Context context;

    public RecommendBlogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public RecommendBlogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendBlogItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        locationIconView = (NetworkImageView) findViewById(R.id.locationIcon);
        pictureView = (NetworkImageView) findViewById(R.id.blogPicture);
        avatarView = (RoundImageView) findViewById(R.id.avatar);
        nickView = (TextView) findViewById(R.id.nickname);
        titleView = (TextView) findViewById(R.id.blogTitle);
        locationView = (TextView) findViewById(R.id.country);
        distanceView = (TextView) findViewById(R.id.distance);
    }

    public void bind(RecommendBlogList.RecommendBlogItem item) {
        if (item != null) {
            String picture = item.getmPicture();
            // An empty picture URL skips loading and leaves the view's current image in place.
            if (!StringUtil.isEmpty(picture)) {
                pictureView.loadImage(picture, LocaleUtils.getDrawable(R.drawable.default_banner));
            }

            String icon = item.getmIcon();
            if (!StringUtil.isEmpty(icon)) {
                // The avatar passes its own placeholder, default_avatar, to the loader.
                avatarView.loadImage(icon, LocaleUtils.getDrawable(R.drawable.default_avatar));
            }

            String iconLocation = item.getmIconLocation();
            if (!StringUtil.isEmpty(iconLocation)) {
                locationIconView.loadImage(iconLocation, LocaleUtils.getDrawable(R.drawable.location_btn_placeholder));
            } else {
                locationIconView.setBackgroundResource(R.drawable.location_btn_placeholder);
            }

            // The text fields are set unconditionally, so null or empty values clear the previous
            // entry's text.
            String nick = item.getmNick();
            nickView.setText(nick);

            String title = item.getmTitle();
            titleView.setText(title);


            String location = item.getmLocation();
            locationView.setText(location);

            String distance = item.getmDistance();
            distanceView.setText(distance);
        }
    }
}
