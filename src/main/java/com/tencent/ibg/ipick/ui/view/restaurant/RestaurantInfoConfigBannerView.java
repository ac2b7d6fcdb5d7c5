/*
 * Shows a banner with an optional title and a network image whose height follows from the screen
 * width and the banner's width-to-height ratio. bind stores a RestaurantInfoConfigBanner and
 * refreshView applies it, while clicks anywhere on the view go to a BannerClickListener holding
 * this view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigBanner;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RestaurantInfoConfigBannerView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected NetworkImageView imageView;
    protected RestaurantInfoConfigBanner bannerConfig;

    public RestaurantInfoConfigBannerView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantInfoConfigBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigBannerView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        titleView     = (TextView)findViewById(R.id.title_view);
        imageView     = (NetworkImageView)findViewById(R.id.banner_photo_view);
        setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Other item types leave the earlier banner shown.
        if (dataViewItem instanceof RestaurantInfoConfigBanner) {
            this.bannerConfig = (RestaurantInfoConfigBanner) dataViewItem;
            refreshView();
        }
    }


    protected void refreshView(){
        if (this.bannerConfig != null) {
            // This starting value is always replaced by the config's ratio below.
            double ratio = 1.5;

            // title
            if (!StringUtil.isEmpty(bannerConfig.getmTitle())) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(bannerConfig.getmTitle());
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            // photo
			ratio = bannerConfig.getmRatio();
            // Only an exact 0 falls back to 1.5; any other value is used as given.
            if (ratio == 0){
                ratio = 1.5;
            }
            // The height is written into the existing layout params before the image load starts;
            // the width comes from the layout.
            imageView.getLayoutParams().height = calculateImageHeight(ratio);
            
            imageView.loadImage(bannerConfig.getmPicurl(), LocaleUtils.getDrawable(R.drawable.default_square));
        }
    }


	/**
	 * Height = (screen width − 20dp − 20dp) / ratio, truncated to int. Example: on a 1080px screen
	 * where dpToPx gives 60px for 20dp, the inner width is 960, and a ratio of 1.5 yields 640px.
	 */
	private int calculateImageHeight(double ratio){
		int marginLeft   = DeviceInfo.dpToPx(getContext(), 20);
		int marginRight   = DeviceInfo.dpToPx(getContext(), 20);

		int imageHeight = 0;

		int innerWidth = DeviceInfo.getScreenWidth(this.getContext()) - marginLeft - marginRight;

		imageHeight = (int)(innerWidth /ratio);

		return imageHeight;

	}


    public OnClickListener clickListener = new BannerClickListener(this);	    
}
