/*
 * Renders one article summary card and routes taps to the article, blogger, picture-viewer and
 * bookmark flows. The card shows the blogger's avatar and name, title, restaurant line,
 * description, relative time, favorite count, bookmark state and friends linked to the article.
 * onFinishInflate looks up the child views and wires the click listeners; bind stores the
 * ArticleSummary, and refreshViews fills every view from it. The article and the hasBookmark flag
 * are shared state. updateBookmarkIcon sets the flag from the article's user relation,
 * toggleBookmark flips it before the blog logic manager saves it, and the BookmarkListener
 * callbacks re-read the relation to reset the icon. Messages are shown only when the host context
 * implements DialogController.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.BookmarkListener;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogArticleUserRelation;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.BlogPictureViewerActivity;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogArticleSummaryView extends RelativeLayout implements View.OnClickListener, BookmarkListener,
        DataViewBinder {

    protected RoundImageView bloggerAvatar;
    protected TextView bloggerName;
    protected ImageView bookmarkIcon;
    protected TextView title;
    protected TextView restaurantInfo;
    protected LinearLayout pictureContainer;
    protected TextView description;
    protected TextView timeText;
    protected TextView favoriteCount;
    protected ImageView favoriteIcon;
    protected IconDisplayControlView iconDisplay;
    protected ImageView socialIcon;
    protected TextView socialNames;

    protected ArticleSummary article;
    /**
     * Bookmark state shown by the icon. updateBookmarkIcon sets it from the relation, and
     * toggleBookmark flips it before any reply arrives.
     */
    protected boolean hasBookmark = false;
    /**
     * Tap handler for the whole card, created with this view and installed in onFinishInflate.
     */
    protected View.OnClickListener itemClickListener = new BlogArticleSummaryClickListener(this);

    /**
     * Constructor context, kept for starting activities, showing the login dialog and checking for
     * DialogController.
     */
    protected Context context;

    public BlogArticleSummaryView(Context context) {
        super(context);
        this.context = context;
    }

    public BlogArticleSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BlogArticleSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every lookup must finish before bind, because refreshViews writes to all of these views.
        // The restaurant line gets this listener, but its id is not among onClick's cases, so its
        // taps end in the default branch.
        bloggerAvatar = (RoundImageView) findViewById(R.id.blogger_avatar);
        bloggerAvatar.setOnClickListener(this);
        bloggerName = (TextView) findViewById(R.id.blogger_name);
        bookmarkIcon = (ImageView) findViewById(R.id.bookmark_icon);
        bookmarkIcon.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        restaurantInfo = (TextView) findViewById(R.id.restaurant_info);
        pictureContainer = (LinearLayout) findViewById(R.id.picture_container);
        description = (TextView) findViewById(R.id.description);
        timeText = (TextView) findViewById(R.id.time_text);
        favoriteCount = (TextView) findViewById(R.id.favorite_count);
        favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
        iconDisplay = (IconDisplayControlView) findViewById(R.id.icon_display);
        socialIcon = (ImageView) findViewById(R.id.social_icon);
        socialNames = (TextView) findViewById(R.id.social_names);
        this.setOnClickListener(itemClickListener);
        restaurantInfo.setOnClickListener(this);
    }


    @Override
    public void bind(DataViewItem dataViewItem) {
        // Other item types are ignored and leave the previous article on screen.
        if (dataViewItem instanceof ArticleSummary) {
            this.article = (ArticleSummary) dataViewItem;
            refreshViews();
        }
    }

    /**
     * Does nothing until an article is bound. If blogger info is null, the avatar and name are
     * reset to their defaults.
     */
    protected void refreshViews() {
        if (article != null) {
            // The avatar URL is passed through ImageUrlUtils.withSize180, and the default icon
            // shows until the image loads.
            if (article.getmBloggerInfo() != null) {
                // load avatar
                bloggerAvatar.loadImage(ImageUrlUtils.withSize180(article.getmBloggerInfo().getmIconUrl()),
                        LocaleUtils.getDrawable(R.drawable.ic_default_icon));

                // load blogger name
                bloggerName.setText(article.getmBloggerInfo().getmNick());
            } else {
                bloggerAvatar.setImageDrawable(LocaleUtils.getDrawable(R.drawable.ic_default_icon));
                bloggerName.setText("");
            }

            // load title
            title.setText(article.getmTitle());

            // load restaurant information
            restaurantInfo.setText(article.getmRestaurantName() + "  " + article.getmDistance());

            // load description
            description.setText(article.getmDescription());

            // The time line uses the blog_publish_occurring pattern filled with the relative time.
            // GONE removes its space when the article hides the time.
            if (article.ismIsShowTime()) {
                // load time
                timeText.setText(String.format(LocaleUtils.getString(R.string.blog_publish_occurring),
                        TimeFormatter.getRelativeTime(article.getmTimeStamp())));

                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);
            }

            // load favorite count
            favoriteCount.setText(String.valueOf(article.getmFavoriteNum()));
            // A zero count hides both the count and the heart with INVISIBLE rather than GONE, so
            // the row keeps its width. Example: 0 hides both, while 5 shows "5" and the icon.
            if (article.getmFavoriteNum() == 0) {
                favoriteCount.setVisibility(View.INVISIBLE);
            } else {
                favoriteCount.setVisibility(View.VISIBLE);
            }
            // load favorite Icon
            int visibility = article.getmFavoriteNum() == 0 ? View.INVISIBLE : View.VISIBLE;
            favoriteIcon.setVisibility(visibility);

            // A new Handler on the calling thread's looper queues a BlogArticleSummaryTimer, which
            // receives both this view and that handler.
            Handler handler = new Handler();
            handler.post(new BlogArticleSummaryTimer(this, handler));

            // update bookmark
            updateBookmarkIcon();

            // load social name
            updateSocialNames();

        }
    }

    /**
     * Lays out up to three thumbnails. A single picture fills the container width at half that
     * height; two or more become square tiles with 3dp gaps. Example: with 4 URLs, a 300 px
     * container and 3dp equal to 9 px, there are 3 tiles of (300 − 2·9)/3 = 94 px. The width comes
     * from the container's measured width, so it is 0 before layout.
     */
    protected void loadPictures() {
        pictureContainer.removeAllViews();
        int pictureViewCount = 0;
        int pictureCount = article.getmPictureUrlList().size();
        if (pictureCount > 0) {
            if (pictureCount >= 3) {
                pictureViewCount = 3;
            } else if (pictureCount > 1) {
                pictureViewCount = 2;
            } else {
                pictureViewCount = 1;
            }

            int pictureWidth = 0;
            int pictureHeight = 0;
            if (pictureCount == 1) {
                pictureWidth = pictureContainer.getWidth();
                pictureHeight = pictureWidth / 2;
            } else {
                // 3dp spacing between pictures
                pictureWidth = (pictureContainer.getWidth() - (pictureViewCount - 1) * DeviceInfo.dpToPx(getContext(), 3)) / pictureViewCount;
                pictureHeight = pictureWidth;
            }

            for (int i = 0; i < pictureViewCount; i++) {
                NetworkImageView temp = new NetworkImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
                // Every tile except the last gets a right margin equal to the gap already counted
                // in the width formula.
                if (pictureViewCount > 1 && i < pictureViewCount - 1) {
                    layoutParams.setMargins(0, 0, DeviceInfo.dpToPx(getContext(), 3), 0);
                }
                temp.setLayoutParams(layoutParams);
                temp.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only the first pictureViewCount URLs are loaded, each at the 480 size variant.
                temp.loadImage(ImageUrlUtils.withSize480(article.getmPictureUrlList().get(i)),
                        LocaleUtils.getDrawable(R.drawable.ic_default_rectangle));
                pictureContainer.addView(temp);

            }
        }
    }

    /**
     * 更新关系链好友
     */
    protected void updateSocialNames() {
        socialNames.setText("");
        // Names are joined with ", ", so ["Ann","Bo"] becomes "Ann, Bo". An empty list hides both
        // the icon view and the names view.
        if (article.getmSocialNameList().size() > 0) {
            socialIcon.setVisibility(View.VISIBLE);
            socialNames.setVisibility(View.VISIBLE);
            String str = "";
            for (int i = 0; i < article.getmSocialNameList().size(); i++) {
                str += article.getmSocialNameList().get(i) + ((i < article.getmSocialNameList().size() - 1) ? ", " : "");
            }
            Drawable drawable = LocaleUtils.getDrawable(R.drawable.ic_social_blog_list);
            // scale the social icon to the line height; it replaces the leading "p"
            int lineHeight = socialNames.getLineHeight();
            // The width keeps the drawable's aspect ratio at line height. Example: a 40 px line
            // and a 60×30 intrinsic size give bounds of 80×40.
            drawable.setBounds(0, 0, (int) ((float) lineHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()),
                    lineHeight);

            SpannableString content = new SpannableString("p" + str);
            // The span covers only index 0, the placeholder character, so the names stay plain
            // text.
            content.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            socialNames.setText(content);
        } else {
            socialNames.setVisibility(View.GONE);
            socialIcon.setVisibility(View.GONE);
        }

    }

    /**
     * When the relation is null, hasBookmark is reset to false.
     */
    protected void updateBookmarkIcon() {
        // update bookmark
        BlogArticleUserRelation relation = article.getmBlogArticleUserRelation();
        if (relation != null) {
            hasBookmark = relation.getmHasBookmark();
        } else {
            hasBookmark = false;
        }
        bookmarkIcon.setImageDrawable(LocaleUtils
                .getDrawable(hasBookmark ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark));
    }

    /**
     * Opens the article through the "articledetail" action with the JSON {"url": link,
     * "articleid": id}. Nothing happens when there is no article or StringUtil reports the link
     * empty. A JSONException is only printed, and the action still runs with whatever keys were
     * added.
     */
    protected void openArticle() {
        if (article != null && !StringUtil.isEmpty(article.getmLink())) {
            JSONObject object = new JSONObject();
            try {
                object.put("url", article.getmLink());
                object.put("articleid", article.getmArticleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ActionPerformerFactory
                    .performAction("articledetail", object, context);
        }
    }

    /**
     * Shows the login dialog with a BlogArticleSummaryLoginListener bound to this view as its
     * callback.
     */
    protected void requireLogin() {
        LoginDialogBuilder.with(context)
                .setCallback(new BlogArticleSummaryLoginListener(this)).show();
    }

    /**
     * The icon shows the new state at once, the save asks for !hasBookmark, and the flag flips
     * last. Example: when not bookmarked, the icon becomes bookmarked, the save is sent with true,
     * and the flag becomes true. With no user relation nothing is sent, but the icon and flag
     * still flip.
     */
    protected void toggleBookmark() {
        bookmarkIcon
                .setImageDrawable(LocaleUtils.getDrawable(!hasBookmark ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark));
        if (article.getmBlogArticleUserRelation() != null) {
            LogicManagerProvider.getBlogLogicManager().setArticleBookmark(article.getmArticleId(), !hasBookmark,
                    this);
        }
        hasBookmark = !hasBookmark;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Bookmark taps log the event and go through requireLogin rather than toggling
            // directly.
            case R.id.bookmark_icon:
                AnalyticsEvents.trackDiscoverFollowBlog();
                requireLogin();
                break;
            case R.id.blogger_avatar:
                openBloggerDetail();
                break;
            // bigpic opens the viewer at index 0 and minpic at index 1.
            case R.id.bigpic:
                openPictureViewer(0);
                break;
            case R.id.minpic:
                openPictureViewer(1);
                break;
            default:
                break;
        }
    }

    protected void openPictureViewer(int pictureIndex) {
        // Index 0 reports the big-picture event. Higher indexes report the
        // multi-picture event.
        if (pictureIndex < 1) {
            AnalyticsEvents.trackDiscoverBlogBigPic();
        } else {
            AnalyticsEvents.trackDiscoverMultiMinPic();
        }
        // The extras are viewer type 0, the index, the total URL count, the title and the article
        // id. The slide-in-from-bottom transition applies only when the context is an Activity.
        Intent intent = new Intent(context, BlogPictureViewerActivity.class);
        intent.putExtra("KEY_PIC_VIEWER_TYPE", 0);
        intent.putExtra("KEY_PIC_INDEX", pictureIndex);
        intent.putExtra("KEY_PIC_SIZE", article.getmPictureUrlList().size());
        intent.putExtra("KEY_NAVI_TITLE", article.getmTitle());
        intent.putExtra("KEY_DATA_ID", article.getmArticleId());
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_in_from_bottom, R.anim.anim_out_fade);
        }
    }

    /**
     * Passes the blogger id to the "bloggerdetail" action; does nothing before an article is
     * bound.
     */
    protected void openBloggerDetail() {
        if (article != null) {
            ActionPerformerFactory
                    .performAction("bloggerdetail", article.getmBloggerId(), getContext());
        }
    }

    /**
     * A null summary keeps the current article, but the bookmark icon is still re-read from
     * whichever article is held.
     */
    @Override
    public void onSummaryLoaded(ArticleSummary articleSummary) {
        if (articleSummary != null) {
            this.article = articleSummary;
        }
        updateBookmarkIcon();
    }

    /**
     * hasBookmark already holds the attempted state when this runs. Example: a failed add leaves
     * the flag true, so !hasBookmark is false and the bookmark_removed string is shown.
     * updateBookmarkIcon then re-derives the flag and the icon from the article's relation.
     */
    @Override
    public void onBookmarkFailed(boolean b) {
        /**
         * 因为原始值已经改变, 所以这里设置相反的值
         */
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils
                    .getString(!hasBookmark ? R.string.bookmarked : R.string.bookmark_removed));
        }

        updateBookmarkIcon();
    }


    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setBookmarkVisibility(int visible) {
        bookmarkIcon.setVisibility(visible);
    }
}
