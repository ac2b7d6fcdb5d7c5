/*
 * Renders a friends row for a restaurant: a title, a subtitle, and a strip of avatar icons built
 * from the item's picture URLs. After inflation, onFinishInflate looks up the child views and
 * makes the whole row clickable through a FriendClickListener that holds this view. bind accepts
 * only RestaurantInfoConfigFriend items and redraws the row from them.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigFriend;
import com.tencent.ibg.ipick.ui.view.blog.IconDisplayControlView;
import com.tencent.ibg.mobileanalytics.library.util.DeviceInfo;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RestaurantInfoConfigFriendView extends RelativeLayout implements
        DataViewBinder {

    protected TextView titleView;
    protected TextView subtitleView;
    protected IconDisplayControlView iconDisplayView;
    protected ImageView avatarView;
    protected RestaurantInfoConfigFriend config;

    public RestaurantInfoConfigFriendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantInfoConfigFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigFriendView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        subtitleView = (TextView) findViewById(R.id.restaurant_friend_info_text);
        iconDisplayView = (IconDisplayControlView) findViewById(R.id.restaurant_friend_info_icon_display_view);
        avatarView = (ImageView) findViewById(R.id.restaurant_info_item_avatar);
        // clickListener is set by a field initializer, which runs during construction, so it is
        // already non-null when inflation finishes and this method runs.
        setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        // Items of other types are ignored, so the current config and display stay as they are.
        if (item instanceof RestaurantInfoConfigFriend) {
            config = (RestaurantInfoConfigFriend) item;
            updateView();
        }
    }

    @SuppressLint("NewApi")
    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());
            subtitleView.setText(config.getmSubTitle());
            List<String> avatarUrlList = config.getmPicUrlList();
            // Old icons are removed in both branches, so a rebind never stacks new icons on old
            // ones. With URLs the strip is shown with 28 dp by 28 dp icons; with a null or empty
            // list it is hidden.
            if (avatarUrlList != null && avatarUrlList.size() > 0) {
                iconDisplayView.removeAllViews();
                iconDisplayView.setVisibility(View.VISIBLE);
                iconDisplayView.showIcons(DeviceInfo.dipToPx(getContext(), 28), DeviceInfo.dipToPx(getContext(), 28), 8, avatarUrlList, "NONE");
            } else {
                iconDisplayView.removeAllViews();
                iconDisplayView.setVisibility(View.GONE);
            }

        }
    }

    private OnClickListener clickListener = new FriendClickListener(RestaurantInfoConfigFriendView.this);
}
