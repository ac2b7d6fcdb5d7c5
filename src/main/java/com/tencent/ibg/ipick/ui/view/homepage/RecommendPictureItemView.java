/*
 * Shows one picture cell as an image with a title. On each bind it sizes the image height from the
 * screen width and a per-item ratio, and loads the picture with a placeholder. A tap runs the
 * item's JSON action when one is present.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendPictureGrid$PictureItem;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 推荐页-图片项
 */
public class RecommendPictureItemView extends RelativeLayout implements View.OnClickListener, DataViewBinder {
    protected Context context;
    protected NetworkImageView pictureView;
    protected TextView titleView;

    protected RecommendPictureGrid$PictureItem pictureItem;

    public RecommendPictureItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RecommendPictureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendPictureItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        pictureView = (NetworkImageView) findViewById(R.id.picture_view);
        titleView = (TextView) findViewById(R.id.title);
        this.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof RecommendPictureGrid$PictureItem) {
            pictureItem = (RecommendPictureGrid$PictureItem) item;

            // Display info is read without a null check, so every bound item must carry it.
            double ratio = pictureItem.getmDisplayInfo().getmRatio();
            // A ratio of 0 would divide by zero below, so it falls back to 2.5.
            if (ratio == 0.0) {
                ratio = 2.5d;
            }
            int height = computeImageHeight(ratio);
            pictureView.getLayoutParams().height = height;

            pictureView.loadImage(pictureItem.getmPicUrl(), LocaleUtils.getDrawable(R.drawable.ipick_default_bg));
            titleView.setText(pictureItem.getmTitle());
        }
    }

    private int computeImageHeight(double ratio) {
        int padding = LocaleUtils.getPixelSizeOrInteger(R.dimen.common_padding_1);
        int screenWidth = DeviceInfo.getScreenWidth(context);
        // Two columns share the screen with three paddings (both edges plus the gap). Example:
        // 1080 px with 20 px padding gives (1080 - 60) / 2 = 510, and a ratio of 2.5 gives a
        // height of 204.
        int width = (screenWidth - padding * (2 + 1)) / 2;
        return (int) (width / ratio);
    }

    @Override
    public void onClick(View v) {
        String actionString = pictureItem.getmActionString();
        // An empty or missing action makes the tap do nothing.
        if (!StringUtil.isEmpty(actionString)) {
            ActionProcessor.executeJsonAction(RecommendPictureItemView.this.getContext(), actionString);
        }
    }
}
