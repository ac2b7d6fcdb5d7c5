/*
 * List cell for one of a user's blog articles. After inflation it looks up its child views and
 * makes itself clickable, bind fills those views from an ArticleSummary, and a click opens that
 * article. bind stores the summary in the article field, which openArticle later reads, so a click
 * before any successful bind does nothing. Pictures load only when their URLs are non-empty, and
 * the blogger views are filled only when the summary has a BloggerInfo.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPageBlogItemView extends RelativeLayout implements View.OnClickListener, DataViewBinder {

    protected TextView nickView;
    protected TextView titleView;

    protected NetworkImageView picView;
    protected NetworkImageView backgroundView;

    protected RoundImageView avatarView;

    protected TextView restaurantView;
    protected TextView distanceView;

    /**
     * Holds the last bound summary. It stays null until bind gets an ArticleSummary and is kept
     * when a later bind gets another item type.
     */
    protected ArticleSummary article;

    protected Context context;

    public UserPageBlogItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public UserPageBlogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserPageBlogItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These ids must exist in the inflated layout with these types. Otherwise the casts fail
        // here, or bind later hits a null view.
        backgroundView = (NetworkImageView) findViewById(R.id.userpage_blog_item_bg);
        picView = (NetworkImageView) findViewById(R.id.userpage_blog_item_image);

        avatarView = (RoundImageView) findViewById(R.id.userpage_blog_item_avatar);

        nickView = (TextView) findViewById(R.id.userpage_blog_item_avatar_name);
        titleView = (TextView) findViewById(R.id.userpage_blog_item_title);

        restaurantView = (TextView) findViewById(R.id.userpage_blog_item_restaurant);
        distanceView = (TextView) findViewById(R.id.distance);

        // The whole cell is the click target, and clicks go to onClick below.
        setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        // Any other item type, or null, is ignored, and the previous content stays in place.
        if (null == item || !(item instanceof ArticleSummary)) {
            return;
        }

        article = (ArticleSummary)item;

        String url = article.getmPicUrl();
        // With no URL, the picture view keeps whatever image it already held.
        if (!StringUtil.isEmpty(url)) {
            // The URL is rewritten through ImageUrlUtils.withSize480 before loading, with
            // default_picture as the placeholder.
            url = ImageUrlUtils.withSize480(url);
            picView.loadImage(url, LocaleUtils.getDrawable(R.drawable.default_picture));
        }

        BloggerInfo bloggerInfo = article.getmBloggerInfo();
        // Without blogger info, the avatar, background and nickname are left unchanged.
        if (null != bloggerInfo) {
            String header = bloggerInfo.getmIconUrl();
            if (!StringUtil.isEmpty(header)) {
                avatarView.loadImage(header, LocaleUtils.getDrawable(R.drawable.default_header));
            }

            backgroundView.setBackgroundResource(R.drawable.blog_userpage_list_bg);

            String nick = bloggerInfo.getmNick();
            nickView.setText(nick);
        }

        // Title, restaurant and distance are set on every successful bind, even when the summary's
        // values are null or empty.
        String title = article.getmTitle();
        titleView.setText(title);

        String restaurant = article.getmRestaurantName();
        restaurantView.setText(restaurant);

        String distance = article.getmDistance();
        distanceView.setText(distance);

    }

    @Override
    public void onClick(View view) {
        openArticle();
    }

    protected void openArticle() {
        // There is nothing to open without a bound article or a non-empty link.
        if (null == article || StringUtil.isEmpty(article.getmLink()))
            return;
        JSONObject data = new JSONObject();
        // If put throws, the stack trace is printed and the action still runs with the fields
        // already added.
        try {
            data.put("url", article.getmLink());
            data.put("articleid", article.getmArticleId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The articledetail action receives the link as url and the id as articleid, and runs with
        // this view's context.
        ActionPerformerFactory.performAction("articledetail", data, context);

    }
}
