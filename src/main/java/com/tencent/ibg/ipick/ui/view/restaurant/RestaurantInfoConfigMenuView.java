/*
 * Shows a restaurant's menu section: a title, a horizontal row of square thumbnails loaded from
 * the item's picture URLs, and a more button. onFinishInflate looks up the children and wires the
 * more button to a MenuClickListener that holds this view. bind then stores the item as config and
 * calls updateView, which rebuilds the thumbnails. The constructors keep the context for inflation
 * and for size calculation.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigMenu;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RestaurantInfoConfigMenuView extends RelativeLayout implements
        DataViewBinder {

    protected Context context;
    protected TextView titleView;
    protected LinearLayout picsContainer;
    protected RelativeLayout moreButton;
    protected RestaurantInfoConfigMenu config;

    public RestaurantInfoConfigMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantInfoConfigMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantInfoConfigMenuView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        picsContainer = (LinearLayout) findViewById(R.id.restaurant_info_menu_container);
        moreButton = (RelativeLayout) findViewById(R.id.restaurant_info_menu_more);
        // clickListener is assigned by its field initializer during construction, so it is
        // non-null here.
        moreButton.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigMenu) {
            config = (RestaurantInfoConfigMenu) item;
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());
            List<String> picsList = config.getPics();
            // With a null or empty list, addPictures is not called, so the container is
            // cleared here instead.
            if (picsList != null && picsList.size() > 0) {
                addPictures(picsList);
            } else {
                picsContainer.removeAllViews();
            }
        }
    }

    /**
     * Clears the container and then adds one thumbnail per URL in list order. Each one is loaded
     * through ImageUrlUtils.withSize180 and sized by createItemLayoutParams.
     */
    private void addPictures(List<String> picList) {
        picsContainer.removeAllViews();
        for (int i = 0; i < picList.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_restaurant_info_menu_pic, null);
            itemView.setLayoutParams(createItemLayoutParams());
            NetworkImageView image = (NetworkImageView) itemView.findViewById(R.id.restaurant_info_menu_pic);
            image.loadImage(ImageUrlUtils.withSize180(picList.get(i)));
            picsContainer.addView(itemView);
        }
    }

    /**
     * Sizes items so five fit across the screen. It subtracts 10 dp of padding on each side and
     * four 5 dp gaps from the screen width, then divides by five and truncates. If 10 dp is 30 px
     * and 5 dp is 15 px, a 1080 px screen gives (1080 - 30 - 30 - 60) / 5 = 192 px squares.
     */
    private RelativeLayout.LayoutParams createItemLayoutParams() {
        int spacing = DeviceInfo.dpToPx(context, 5);
        int paddingLeft = DeviceInfo.dpToPx(context, 10);
        int paddingRight = DeviceInfo.dpToPx(context, 10);
        int width = DeviceInfo.getScreenWidth(context) - paddingLeft - paddingRight - spacing * 4;
        width /= 5;
        return new RelativeLayout.LayoutParams(width, width);
    }

    // region -- onClick listener --
    private OnClickListener clickListener = new MenuClickListener(this);
    // endregion
}
