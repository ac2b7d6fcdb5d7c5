/*
 * Banner card bound from a RecommendBanner through the DataViewBinder interface. bind sets the
 * picture height to the screen width minus a 10 dp margin, divided by the banner's aspect ratio,
 * then loads the picture and an optional icon. It shows the title, description and accent only
 * when they have text. The card is its own click listener, and a click runs the banner's JSON
 * action through ActionProcessor.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBanner;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Banner item view
 */
public class BannerItemView extends RelativeLayout implements View.OnClickListener, DataViewBinder {

    ImageView accentView;
    NetworkImageView pictureView;
    NetworkImageView iconView;
    TextView titleView;
    TextView descView;
    RecommendBanner banner;
    /**
     * Kept from the constructor for the DeviceInfo size calls in calcHeight.
     */
    Context context;

    public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public BannerItemView(Context context) {
        super(context);
        this.context = context;
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pictureView = (NetworkImageView) findViewById(R.id.picture);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.description);
        iconView = (NetworkImageView) findViewById(R.id.icon);
        accentView = (ImageView) findViewById(R.id.accent);
        // The listener is attached once per inflated view, so a recycled view keeps it across
        // later binds.
        this.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {

        // An item that is not a RecommendBanner leaves the view unchanged; the instanceof test
        // also rejects null.
        if (item != null && item instanceof RecommendBanner) {
            // Stored for onClick, which reads the action from the banner bound most recently.
            banner = (RecommendBanner)item;

                RecommendBanner.DisplayInfo displayInfo =
                        ((RecommendBanner)item).getmDisplayInfo();
                if (null != displayInfo) {
                    double ratio = displayInfo.getmRatio();
                    // The height is recomputed on every bind, so a recycled view sized for another
                    // ratio is corrected. The new LayoutParams height takes effect at the next
                    // layout pass.
                    pictureView.getLayoutParams().height = calcHeight(ratio);
                    pictureView.loadImage(
                            displayInfo.getmPicture(),LocaleUtils.getDrawable(R.drawable.default_banner));
                    // With no icon URL the icon is hidden, so a recycled view does not keep an
                    // earlier banner's icon.
                    if (!StringUtil.isEmpty(displayInfo.getmIconUrl())) {

                        iconView.loadImage(displayInfo.getmIconUrl());
                        iconView.setVisibility(VISIBLE);
                    } else {

                        iconView.setVisibility(GONE);
                    }
                    if (!StringUtil.isEmpty(displayInfo.getmTitle())) {
                        titleView.setText(displayInfo.getmTitle());
                        titleView.setVisibility(VISIBLE);
                        // The accent shows when either text is present. The check after both
                        // branches hides it when both are empty.
                        accentView.setVisibility(VISIBLE);
                    } else {
                        titleView.setVisibility(GONE);
                    }
                    if (!StringUtil.isEmpty(displayInfo.getmDesc())) {
                        descView.setText(displayInfo.getmDesc());
                        descView.setVisibility(VISIBLE);
                        accentView.setVisibility(VISIBLE);
                    } else {
                        descView.setVisibility(GONE);
                    }
                    // This check is needed because the title and description branches only ever
                    // make the accent visible.
                    if (StringUtil.isEmpty(displayInfo.getmTitle())
                            && StringUtil.isEmpty(displayInfo.getmDesc())) {
                        accentView.setVisibility(GONE);
                    }
                }

        }
    }

    /**
     * Worked example: with a 1080 px wide screen and 30 px from dpToPx, a ratio of 2.0 gives (1080
     * - 30) / 2.0 = 525 px.
     */
    private int calcHeight(double ratio){

        int itemDecoration = DeviceInfo.dpToPx(context,10.0F);

        int screenWidth = DeviceInfo.getScreenWidth(context);
        int actualWidth = screenWidth - itemDecoration;

        // The int cast truncates, so 1050 / 1.6 = 656.25 becomes 656.
        return (int) ((double)actualWidth / ratio);
    }

    @Override
    public void onClick(View v) {
        if (null != banner) {
            String action = banner.getmAction();
            // A banner without an action string ignores taps.
            if (!StringUtil.isEmpty(action)) {
                ActionProcessor.executeJsonAction(getContext(), action);
            }
        }
    }
}
