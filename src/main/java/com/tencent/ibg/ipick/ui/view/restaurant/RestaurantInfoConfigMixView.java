/*
 * Shows two image strips for a restaurant, photos and menu pictures, each with its own title. bind
 * stores a RestaurantInfoConfigMix as config and calls updateView, which rebuilds each strip from
 * its own URL list. Both strips use the same item layout and the same four-across square size. In
 * onFinishInflate, both containers, rather than the individual images, are wired to one
 * MixClickListener that holds this view.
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
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigMix;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RestaurantInfoConfigMixView extends RelativeLayout implements
        DataViewBinder {

    protected Context context;
    protected TextView picTitleView;
    protected TextView menuTitleView;
    protected LinearLayout picsContainer;
    protected LinearLayout menuContainer;
    protected RestaurantInfoConfigMix config;

    public RestaurantInfoConfigMixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantInfoConfigMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantInfoConfigMixView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        picTitleView = (TextView) findViewById(R.id.restaurant_info_item_mix_pic_title);
        menuTitleView = (TextView) findViewById(R.id.restaurant_info_item_mix_menu_title);
        picsContainer = (LinearLayout) findViewById(R.id.restaurant_info_pic_container);
        menuContainer = (LinearLayout) findViewById(R.id.restaurant_info_menu_container);
        // The same listener is attached to both containers. clickListener is already set by its
        // field initializer when inflation finishes.
        picsContainer.setOnClickListener(clickListener);
        menuContainer.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigMix) {
            config = (RestaurantInfoConfigMix) item;
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            // Both titles are set before either strip is rebuilt, even when both lists are empty.
            picTitleView.setText(config.getPictitle());
            menuTitleView.setText(config.getMenutitle());
            List<String> picsList = config.getPics();
            // The picture strip and the menu strip are filled independently. An empty list only
            // clears its own strip.
            if (picsList != null && picsList.size() > 0) {
                addPictures(picsList);
            } else {
                picsContainer.removeAllViews();
            }
            List<String> menuList = config.getMeunus();
            if (menuList != null && menuList.size() > 0) {
                addMenuItems(menuList);
            } else {
                menuContainer.removeAllViews();
            }
        }
    }

    /**
     * Clears the picture strip, then adds one square thumbnail per URL in list order, loaded at
     * the size chosen by ImageUrlUtils.withSize180.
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
     * Works the same way as addPictures but for the menu strip. It reuses the picture item layout
     * and its image id, so the two strips look alike.
     */
    private void addMenuItems(List<String> menuList) {
        menuContainer.removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_restaurant_info_menu_pic, null);
            itemView.setLayoutParams(createItemLayoutParams());
            NetworkImageView image = (NetworkImageView) itemView.findViewById(R.id.restaurant_info_menu_pic);
            image.loadImage(ImageUrlUtils.withSize180(menuList.get(i)));
            menuContainer.addView(itemView);
        }
    }

    /**
     * Fits four items per row, one fewer than the menu and photo views. It takes the screen width,
     * subtracts 10 dp of padding on each side and three 5 dp gaps, then divides by four and
     * truncates. If 10 dp is 30 px and 5 dp is 15 px, a 1080 px screen gives (1080 - 60 - 45) / 4
     * = 975 / 4 = 243 px.
     */
    private RelativeLayout.LayoutParams createItemLayoutParams() {
        int spacing = DeviceInfo.dpToPx(context, 5);
        int paddingLeft = DeviceInfo.dpToPx(context, 10);
        int paddingRight = DeviceInfo.dpToPx(context, 10);
        int width = DeviceInfo.getScreenWidth(context) - paddingLeft - paddingRight - spacing * 3;
        width /= 4;
        return new RelativeLayout.LayoutParams(width, width);
    }

    // region -- onClick listener --
    private OnClickListener clickListener = new MixClickListener(this);
    // endregion
}
