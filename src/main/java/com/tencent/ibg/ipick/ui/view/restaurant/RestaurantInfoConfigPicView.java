/*
 * Shows a restaurant's photo section: a title and a row of at most five squares. The last square
 * is always an add-picture button, and the others show the first photos. The add button from the
 * layout and the generated add square both use the same PicClickListener, which holds this view.
 * bind stores a RestaurantInfoConfigPic as config and calls updateView, which rebuilds the row.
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
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigPic;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantInfoConfigPicView extends RelativeLayout implements DataViewBinder {

    protected Context context;
    protected TextView titleView;
    protected LinearLayout picsContainer;
    protected RelativeLayout addPicButton;
    protected RestaurantInfoConfigPic config;

    public RestaurantInfoConfigPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantInfoConfigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantInfoConfigPicView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        picsContainer = (LinearLayout) findViewById(R.id.restaurant_info_pic_container);
        addPicButton = (RelativeLayout) findViewById(R.id.restaurant_info_pic_add_button);
        addPicButton.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigPic) {
            config = (RestaurantInfoConfigPic) item;
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());
            List<String> picList = config.getPics();
            // A null list is treated as empty, so addPictures still runs and shows the lone add
            // square.
            if (picList == null)
                picList = new ArrayList<>();
            addPictures(picList);
        }
    }

    private void addPictures(List<String> picList) {
        picsContainer.removeAllViews();
        // len is the photo count plus one for the add square, capped at five. Two photos give 3
        // squares (two photos, then add), no photos give just the add square, and seven photos
        // give 5 squares showing photos 0 to 3, with the rest not shown.
        int len = 5 <= picList.size() + 1 ? 5 : picList.size() + 1;
        for (int i = 0; i < len; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_restaurant_info_menu_pic, null);
            itemView.setLayoutParams(createItemLayoutParams());
            NetworkImageView image = (NetworkImageView) itemView.findViewById(R.id.restaurant_info_menu_pic);
            // The final slot gets a local drawable and the click listener instead of a network
            // image.
            if (i == len - 1) {
                image.setImageResource(R.drawable.restaurant_info_pic_add_pic_button);
                image.setOnClickListener(clickListener);
            } else {
                if (i < picList.size())
                    image.loadImage(ImageUrlUtils.withSize180(picList.get(i)));
            }
            picsContainer.addView(itemView);
        }
    }

    /**
     * Uses the same five-across sizing as the menu view. With 10 dp as 30 px and 5 dp as 15 px, a
     * 1080 px screen gives (1080 - 60 - 60) / 5 = 192 px squares.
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
    private OnClickListener clickListener = new PicClickListener(this);
    // endregion
}
