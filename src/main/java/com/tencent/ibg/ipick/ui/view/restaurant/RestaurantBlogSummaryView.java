/*
 * Renders one blog article row on a restaurant page from an ArticleSummary handed to bind().
 * bindArticle fills the blogger avatar and name, title, description and favorite count, then posts
 * a BlogSummaryRefreshTask through a Handler. bindPictures rebuilds up to three image views sized
 * from the container width. Taps on the avatar or name go through onClick to the blogger detail
 * action, and taps on the whole row go to BlogSummaryClickListener. Every open* method reads the
 * article field, so it is meaningful only after an ArticleSummary has been bound.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.BlogPictureViewerActivity;
import com.tencent.ibg.ipick.ui.view.blog.IconDisplayControlView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐厅详情页中的Blog行的View
 *
 */
public class RestaurantBlogSummaryView extends RelativeLayout implements View.OnClickListener, DataViewBinder {
    /**
     * Kept from the constructor; openArticleLink and openPictureViewer use it to run actions and
     * start the viewer activity.
     */
    protected Context context;

    protected RoundImageView avatarView;
    protected TextView bloggerNameView;
    protected TextView titleView;
    protected LinearLayout imageContainer;
    protected TextView descriptionView;
    protected TextView favoriteIconView;
    protected TextView favoriteNumView;
    protected IconDisplayControlView iconControlView;
    /**
     * Null until bind receives an ArticleSummary; bindPictures and openPictureViewer read it
     * without a null check.
     */
    protected ArticleSummary article;

    public RestaurantBlogSummaryView(Context context) {
        super(context);
        this.context = context;
    }

    public RestaurantBlogSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantBlogSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here because the XML children exist only once inflation has
        // finished. The avatar and the name share this view as their listener, and onClick tells
        // them apart by id.
        avatarView = (RoundImageView) findViewById(R.id.restaurant_bloggger_detail_avatar);
        avatarView.setOnClickListener(this);

        bloggerNameView = (TextView) findViewById(R.id.restaurant_bloggger_detail_name);
        bloggerNameView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.restaurant_bloggger_detail_title);
        imageContainer = (LinearLayout) findViewById(R.id.restaurant_blogger_detail_image_container);
        descriptionView = (TextView) findViewById(R.id.restaurant_bloggger_detail_descript);
        favoriteIconView = (TextView) findViewById(R.id.icon_like_photo3);
        favoriteNumView = (TextView) findViewById(R.id.restaurant_bloggger_detail_like_num);
        iconControlView = (IconDisplayControlView) findViewById(R.id.restaurant_blogger_list_share);
        // Taps on the row outside the avatar and name go to a separate listener that is given this
        // view.
        setOnClickListener(new BlogSummaryClickListener(this));
    }

    /**
     * 将listview当中的对应项，绑定上该View
     *
     * @param item
     */
    @Override
    public void bind(DataViewItem item) {
        // Items of any other type are ignored, so the previous article and view contents stay as
        // they were.
        if (item instanceof ArticleSummary) {
            this.article = (ArticleSummary) item;
            bindArticle();
        }
    }

    /**
     * 绑定article的数据
     */
    protected void bindArticle() {
        if (article != null) {
            //绑定博主的信息
            if (article.getmBloggerInfo() != null) {
                // When blogger info is null the avatar and name are not touched. The avatar is
                // requested at the 180 size, with a placeholder drawable.
                avatarView.loadImage(ImageUrlUtils.withSize180(article.getmBloggerInfo().getmIconUrl()),
                        LocaleUtils.getDrawable(R.drawable.icon_test));
                bloggerNameView.setText(article.getmBloggerInfo().getmNick());
            }

            //绑定介绍文本
            titleView.setText(article.getmTitle());
            descriptionView.setText(article.getmDescription());

            // The icon and the count are shown together only for a positive count; zero or less
            // hides both.
            if (article.getmFavoriteNum() > 0) {
                favoriteIconView.setVisibility(VISIBLE);
                favoriteNumView.setVisibility(VISIBLE);
                favoriteNumView.setText(String.valueOf(article.getmFavoriteNum()));
            } else {
                favoriteNumView.setVisibility(GONE);
                favoriteIconView.setVisibility(GONE);
            }

            // A Handler made without a Looper argument is tied to the calling thread's Looper, so
            // the task runs later on this thread rather than inside this call.
            Handler handler = new Handler();
            handler.post(new BlogSummaryRefreshTask(this, handler));
        }
    }

    /**
     * 根据图片的数目，来摆放图片，最多显示三张
     * (1)如果仅有一张图片，则宽度占满，高度为宽度的一半
     * (2)如果有两张图片，则平分宽度
     * (3)如果有三张以上图片，则只显示三张，平分宽度
     */
    protected void bindPictures() {
        // Clearing first keeps a rebind from adding images after the ones left from an earlier
        // bind.
        this.imageContainer.removeAllViews();

        // The picture list is read without a null check, so it must be non-null here.
        if (article.getmPictureUrlList().size() > 0) {
            int rowNum = 1;
            int size = article.getmPictureUrlList().size();

            // rowNum is the number of images drawn: 1 picture gives 1, 2 give 2, and 3 or more
            // give 3.
            if (size >= 3) {
                rowNum = 3;
            } else if (size <= 1) {
                rowNum = 1;
            } else if (size > 1) {
                rowNum = 2;
            }

            int imageWidth = 0;
            int imageHeight = 0;
            // A 3dp gap converted to pixels for this device.
            int marginToLeft = DeviceInfo.dpToPx(getContext(), 3f);

            // Sizes come from the container's current width, which is 0 before layout. For a 600px
            // container with a 6px gap: one picture is 600x300; two are (600-6)/2 = 297px squares;
            // three are (600-12)/3 = 196px squares.
            if (size == 1) {
                imageWidth = imageContainer.getWidth();
                imageHeight = imageWidth / 2;
            } else {
                imageWidth = (imageContainer.getWidth() - (rowNum - 1) * marginToLeft) / rowNum;
                imageHeight = imageWidth;
            }

            for (int i = 0; i < rowNum; i++) {
                NetworkImageView imageView = new NetworkImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                // Every image except the last gets a right margin, so the gaps add up to the
                // (rowNum - 1) * marginToLeft subtracted above.
                if (rowNum > 1 && i < rowNum - 1) {
                    layoutParams.setMargins(0, 0, marginToLeft, 0);
                }
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                String imageUrl = article.getmPictureUrlList().get(i);
                // Each image is requested at the 480 size with a default cover placeholder;
                // CENTER_CROP fills the fixed box.
                imageView.loadImage(ImageUrlUtils.withSize480(imageUrl),LocaleUtils.getDrawable(R.drawable.wl2_4_test_default_cover));
                imageContainer.addView(imageView);
            }
        }
    }

    /**
     * Runs only when the article has a non-empty link. A JSONException from put is printed and the
     * action still runs with whatever fields were stored.
     */
    protected void openArticleLink() {
        //如果有点击的话，则直接到文章的链接中
        if (article != null && !StringUtil.isEmpty(article.getmLink())) {
            JSONObject params = new JSONObject();

            try {
                params.put("url", article.getmLink());
                params.put("articleid", article.getmArticleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ActionPerformerFactory.performAction("articledetail", params, context);
        }
    }

    @Override
    public void onClick(View v) {
        // The two picture ids map to viewer indexes 0 and 1. Ids not listed here do nothing.
        switch (v.getId()) {
            //点击到博主的详情页
            case R.id.restaurant_bloggger_detail_avatar:
            case R.id.restaurant_bloggger_detail_name:
                openBloggerDetail();
                break;

            case R.id.blog_image_1:
                openPictureViewer(0);
                break;

            case R.id.blog_image_2:
                openPictureViewer(1);
                break;


        }
    }


    protected void openPictureViewer(int index) {
        // Index 0 counts as a big-picture view, and higher indexes as multi-picture views.
        if (index < 1) {
            AnalyticsEvents.trackDiscoverBlogBigPic();
        }
        else
        {
            AnalyticsEvents.trackDiscoverMultiMinPic();
        }

        // The viewer receives type 0, the tapped index, the total picture count, the title as the
        // navigation title, and the article id.
        Intent intent = new Intent(context, BlogPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        intent.putExtra("KEY_PIC_INDEX", index);
        intent.putExtra("KEY_PIC_SIZE", article.getmPictureUrlList().size());
        intent.putExtra("KEY_NAVI_TITLE", article.getmTitle());
        intent.putExtra("KEY_DATA_ID", article.getmArticleId());
        context.startActivity(intent);
    }

    protected void openBloggerDetail() {
        if (article != null) {
            // Unlike the article action, this passes the blogger id itself as the parameter, not a
            // JSONObject.
            ActionPerformerFactory.performAction("bloggerdetail", article.getmBloggerId(), getContext());
        }
    }
}
