/*
 * Renders the bottom part of a feed card: the relative time, an optional more button, a like line
 * of clickable user names, an optional merchant comment and a list of user comments, plus a popup
 * for liking or commenting. The view must be inflated before use, because onFinishInflate looks up
 * the child views and wires the click handlers. bind stores a BaseFeedsInfo, and updateViews then
 * redraws each part from it. Clicks go to a BaseFeedsInfoViewListener, which is either the hosting
 * context or the visible fragments of a BaseAppActivity. A like request passes this view as its
 * callback, so onFeedsInfoLoaded rebinds the returned data and onEmpty restores the like line and
 * shows an error.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsSingleCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.view.feeds.Comment.ActionItem;
import com.tencent.ibg.ipick.ui.view.feeds.Comment.ActionItem.ActionType;
import com.tencent.ibg.ipick.ui.view.feeds.Comment.FeedsCommentPopup;
import com.tencent.ibg.ipick.ui.view.feeds.Comment.OnActionItemSelectedListener;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.NetworkUtils;
import com.tencent.ibg.ipick.util.SpanClickListener;
import com.tencent.ibg.ipick.util.SpanUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class BaseFeedsInfoView extends RelativeLayout implements
        View.OnClickListener, FeedsSingleCallback, OnActionItemSelectedListener, DataViewBinder {
    protected TextView timeView;
    protected TextView moreView;

    protected LinearLayout praiseLayout;

    protected TextView likeTextView;

    protected LinearLayout interactionLayout;
    protected LinearLayout commentLayout;

    protected ImageView dividerView;

    /**
     * Current feed. It is null until bind receives a BaseFeedsInfo, and the update methods expect
     * it to be set.
     */
    protected BaseFeedsInfo feedsInfo;
    private FeedsCommentPopup commentPopup;

    /**
     * Local like state, used for the popup's like icon. toggleLike flips it at once, and
     * showActionPopup, onFeedsInfoLoaded and onEmpty reset it from the feed.
     */
    protected boolean liked = false;

    protected boolean loaded = false;

    /** Set by a name span inside a comment so the comment row's own click skips that tap. */
    boolean skipNextClick = false;

    /**
     * Span listeners, each given this view. The first serves the names in the like line, the
     * second the names inside comment rows, the third the extra like-count text and the fourth the
     * extra comment-count row.
     */
    SpanClickListener userClickListener = new UserProfileClickListener(this);
    SpanClickListener commentUserClickListener = new FeedsBaseInfoSuccessCallback(this);
    SpanClickListener likeCountClickListener = new FeedsBaseInfoMessageCallback(this);
    SpanClickListener commentCountClickListener = new FeedsBaseInfoErrorCallback(this);

    /**
     * Handles taps on the card itself. It is separate from onClick, which only handles the more
     * button and the praise layout.
     */
    protected OnClickListener rootClickListener = new FeedsBaseInfoClickListener(this);

    protected BaseFeedsInfoView self = this;

    public BaseFeedsInfo getFeedsInfo() {
        return feedsInfo;
    }

    public BaseFeedsInfoView(Context context) {
        super(context);
    }

    public BaseFeedsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFeedsInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups need the inflated hierarchy, so they run here rather than in the
        // constructors.
        initViews();
    }

    private void initViews() {
        timeView = (TextView) findViewById(R.id.feeds_item_bottom_time);
        moreView = (TextView) findViewById(R.id.feeds_item_bottom_more);
        praiseLayout = (LinearLayout) findViewById(R.id.feeds_item_bottom_praise_layout);
        interactionLayout = (LinearLayout) findViewById(R.id.feeds_item_bottom_interaction);
        likeTextView = (TextView) findViewById(R.id.feeds_item_bottom_like_text);
        commentLayout = (LinearLayout) findViewById(R.id.feeds_item_bottom_comment_layout);
        dividerView = (ImageView) findViewById(R.id.feeds_item_bottom_comment_divider);

        // One popup per view; what the user picks in it comes back through onActionSelected.
        commentPopup = new FeedsCommentPopup(getContext());
        commentPopup.setListener(this);

        praiseLayout.setOnClickListener(this);
        moreView.setOnClickListener(this);
        this.setOnClickListener(rootClickListener);


        // FeedsUtil.canShowMore picks between the feed background drawable and a plain white one.
        if(FeedsUtil.canShowMore(getContext())) {
            setBackgroundDrawable(LocaleUtils.getDrawable(R.drawable.feeds_background));
        }
        else {
            setBackgroundDrawable(LocaleUtils.getDrawable(R.drawable.bg_white));
        }
    }

    @Override
    public void bind(DataViewItem item) {
        // Anything that is not a BaseFeedsInfo, including null, is ignored, and the previous
        // content stays on screen.
        if (item != null && item instanceof BaseFeedsInfo) {
            feedsInfo = (BaseFeedsInfo) item;
            updateViews();
        }
    }

    /**
     * Requires feedsInfo to be non-null. The divider step runs last and sets the interaction
     * layout's visibility on its own, whatever updateComments did to the comment layout.
     */
    protected void updateViews() {
        timeView.setText(TimeFormatter.getRelativeTime(feedsInfo.getmTimeStamp()));

        // The more button needs both a deletable feed and canShowComment; otherwise it is set to
        // GONE and takes no space.
        if (feedsInfo.ismCanDelete() && FeedsUtil.canShowComment(getContext()))  {
            moreView.setVisibility(View.VISIBLE);
        }
        else {
            moreView.setVisibility(View.GONE);
        }

        updateInteractionVisibility();

        updateLikeText();

        updateComments();

        updateCommentDividerVisibility();
    }


    private void updateInteractionVisibility() {
        if (feedsInfo != null) {
            // A value of 1 hides the praise layout, so the action popup cannot be opened; any
            // other value shows it.
            switch (feedsInfo.getmDisableLikeComment()) {
                case 1:
                    praiseLayout.setVisibility(View.GONE);
                    break;
                default:
                    praiseLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void updateCommentDividerVisibility() {
        if (feedsInfo != null) {
            List<FeedsComment> commentList = feedsInfo.getmFeedsCommentList();
            List<UserInfo> likeUserList = feedsInfo.getmLikeUserList();
            String comment = feedsInfo.getmMerchantComment();

            // With no user comments, no likes and no merchant comment, the whole interaction
            // layout is hidden.
            if (ModuleUtils.isListEmpty(commentList) && ModuleUtils.isListEmpty(likeUserList) && TextUtils.isEmpty(comment)) {
                interactionLayout.setVisibility(View.GONE);
            } else if ((TextUtils.isEmpty(comment) && ModuleUtils.isListEmpty(commentList)) || ModuleUtils.isListEmpty(likeUserList)) {
                interactionLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
            } else {
                interactionLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            interactionLayout.setVisibility(View.GONE);
        }
    }

    private void updateLikeText() {
        // Cleared first because the SpanUtils calls below build the text piece by piece on top of
        // what is already there.
        likeTextView.setText("");
        likeTextView.setLongClickable(false);
        List<UserInfo> likeUserList = feedsInfo.getmLikeUserList();
        if (likeUserList != null && likeUserList.size() > 0) {
            likeTextView.setVisibility(View.VISIBLE);
            SpanUtils.appendImage(likeTextView, LocaleUtils.getDrawable(R.drawable.ic_feed_like), "", null);
            SpanUtils.appendColoredText(likeTextView, " ", LocaleUtils.getColor(R.color.tag_default), "", null);
            // Names are joined by ", " with nothing after the last one, and each name span carries
            // the user id for userClickListener. For example, users A, B and C give the like icon,
            // a space, then "A, B, C".
            for (int i = 0; i < likeUserList.size(); i++) {
                UserInfo user = likeUserList.get(i);
                String nick = user.getmNick();
                String userId = user.getmUserId();
                if (i == likeUserList.size() - 1) {
                    appendLikeUser(userId, nick);
                } else {
                    appendLikeUser(userId, nick);
                    SpanUtils.appendColoredText(likeTextView, ", ", LocaleUtils.getColor(R.color.tag_greyed), "", null);
                }
            }
        } else {
            likeTextView.setVisibility(View.GONE);
            likeTextView.setText("");
        }
        // Runs in both branches; it does nothing when the list is null.
        appendLikeCount(likeUserList);
    }

    private void appendLikeCount(List<UserInfo> likeUserList) {
        // Only feeds that implement IFeedsDataInterface carry a total like count.
        if(likeUserList != null && feedsInfo instanceof IFeedsDataInterface) {
            int count = ((IFeedsDataInterface)feedsInfo).getmLikedNum();
            // The suffix is added only when more users liked the feed than are listed. With 3
            // names shown and a total of 12, ", " and the text formatted with 12 follow, tagged
            // with the feed id for likeCountClickListener.
            if(count > likeUserList.size()) {
                String id = feedsInfo.getmId();
                String text = String.format(LocaleUtils.getString(R.string.list_feeds_like_last_text), count);
                SpanUtils.appendColoredText(likeTextView, ", ", LocaleUtils.getColor(R.color.tag_greyed), "", null);
                SpanUtils.appendColoredText(likeTextView, text, LocaleUtils.getColor(R.color.tag_name_need_hightlight), id, likeCountClickListener);
            }
        }
    }


    private void appendLikeUser(String id, String text) {
        SpanUtils.appendColoredText(likeTextView, text, LocaleUtils.getColor(R.color.tag_name_need_hightlight), id, userClickListener);
    }


    private void showActionPopup(View anchor) {
        if (feedsInfo != null) {
            // Re-read from the feed each time the popup opens, so the like icon matches the stored
            // state rather than an earlier local toggle.
            liked = feedsInfo.ismIsLike();
            commentPopup.addItem(new ActionItem(getContext(), LocaleUtils.getString(R.string.list_feeds_item_like_dontcare), liked ? R.drawable.ic_like_selected : R.drawable.ic_like_normal, ActionType.PRAISE));
            commentPopup.addItem(new ActionItem(getContext(), LocaleUtils.getString(R.string.list_feeds_item_comment), R.drawable.ic_feeds_comment, ActionType.COMMENT));
            commentPopup.setAnimationStyle(R.style.PopupWindowBottomAnimation);
            commentPopup.showAtView(anchor);
        }
    }

    private void updateComments() {
        List<FeedsComment> commentList = feedsInfo.getmFeedsCommentList();
        String merchantComment = feedsInfo.getmMerchantComment();
        // The merchant comment comes first. User comments follow it, after a spacer, only when the
        // list is not empty and canShowLike allows them.
        if (!TextUtils.isEmpty(merchantComment)) {
            commentLayout.setVisibility(View.VISIBLE);

            // Existing rows are removed before new ones are added, so repeated updates do not
            // stack rows.
            commentLayout.removeAllViews();
            View purpleCommentView = createMerchantCommentView(merchantComment);
            commentLayout.addView(purpleCommentView);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout verticalLayout = (LinearLayout) inflater.inflate(R.layout.layout_space, null);
            if (!ModuleUtils.isListEmpty(commentList)) {
                commentLayout.addView(verticalLayout);

                if (FeedsUtil.canShowLike(getContext())) {
                    for (int i = 0; i < commentList.size(); i++) {
                        FeedsComment comment = commentList.get(i);
                        View commentView = createCommentView(comment);
                        // A null row ends the update at once; rows already added stay, and the
                        // count row is skipped.
                        if (commentView == null)
                            return;
                        commentLayout.addView(commentView);
                    }
                    appendCommentCount(commentList);
                }
            }
        } else if (commentList != null && commentList.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);

            commentLayout.removeAllViews();
            // Without canShowLike, this branch hides the comment layout, whereas the merchant
            // branch still shows the merchant comment.
            if (FeedsUtil.canShowLike(getContext())) {
                for (int i = 0; i < commentList.size(); i++) {
                    FeedsComment comment = commentList.get(i);
                    View commentView = createCommentView(comment);
                    if (commentView == null)
                        return;
                    commentLayout.addView(commentView);
                }
                appendCommentCount(commentList);
            }
            else {
                commentLayout.setVisibility(GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    private void appendCommentCount(List<FeedsComment> commentList) {
        // As in appendLikeCount, a trailing row appears only when the total comment count is
        // larger than the number of comments listed. For example, 2 shown out of 5 adds a row with
        // the text formatted with 5, whose span carries the feed id for commentCountClickListener.
        if(commentList != null && feedsInfo instanceof IFeedsDataInterface) {
            int count = ((IFeedsDataInterface)feedsInfo).getmCommentNum();
            if(count > commentList.size()) {
                String id = feedsInfo.getmId();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                TextView view = (TextView) inflater.inflate(R.layout.feeds_list_comment_item, null);

                String text = String.format(LocaleUtils.getString(R.string.list_feeds_comment_last_text), count);
                SpanUtils.appendColoredText(view, text, LocaleUtils.getColor(R.color.tag_name_need_hightlight), id, commentCountClickListener);
                commentLayout.addView(view);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Only the more button and the praise layout register this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.feeds_item_bottom_more:
                onInfoClicked(feedsInfo);
                break;
            case R.id.feeds_item_bottom_praise_layout:
                showActionPopup(v);
                break;
        }
    }

    @Override
    public void onActionSelected(ActionItem item, int actionId) {
        // Action 0 toggles the like and action 1 is passed on as a feed item click; any other id
        // is ignored.
        switch (actionId) {
            case 0:
                toggleLike(item);
                break;
            case 1:
               onFeedsItemClick();
                break;
        }
    }


    private void onInfoClicked(BaseFeedsInfo info){
        // The hosting context gets the call if it is a listener. Otherwise, for a BaseAppActivity,
        // every fragment that is a listener and has a true user-visible hint is notified, so
        // several can receive it. Any other context gets nothing.
        if (getContext() instanceof BaseFeedsInfoViewListener) {
            ((BaseFeedsInfoViewListener) getContext()).onInfoUpdate(this, info);
        }
        else if (getContext() instanceof BaseAppActivity){
            BaseAppActivity activity = (BaseAppActivity)getContext();
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            for(int i=0; i<fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof BaseFeedsInfoViewListener && fragmentList.get(i).getUserVisibleHint()) {
                    BaseFeedsInfoViewListener listener = (BaseFeedsInfoViewListener) fragmentList.get(i);
                    listener.onInfoUpdate(this, info);
                }
            }
        }
    }


    private void onFeedsItemClick() {
        // Uses the same dispatch as onInfoClicked but calls onClick; page tracking runs afterwards
        // whatever the context is.
        if (getContext() instanceof BaseFeedsInfoViewListener) {
            ((BaseFeedsInfoViewListener) getContext()).onClick(this);
        }
        else if(getContext() instanceof BaseAppActivity){
            BaseAppActivity activity = (BaseAppActivity)getContext();
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            for(int i=0; i<fragmentList.size(); i++) {
                if(fragmentList.get(i) instanceof  BaseFeedsInfoViewListener && fragmentList.get(i).getUserVisibleHint()) {
                    BaseFeedsInfoViewListener listener = (BaseFeedsInfoViewListener) fragmentList.get(i);
                    listener.onClick(this);
                }
            }
        }
        FeedsUtil.trackFeedsPageTitle(getContext());
    }

    private void toggleLike(ActionItem item) {
        // The offline error dialog needs a BaseAppActivity. When offline in any other context, the
        // code falls through and still sends the request.
        if (!NetworkUtils.isNetworkConnected() && getContext() instanceof BaseAppActivity) {
            ((BaseAppActivity) getContext()).showFailDialog(LocaleUtils.getString(R.string.network_error));
        } else {
            String id = feedsInfo.getmId();
            boolean previousLike = feedsInfo.ismIsLike();
            // The local state and the popup item change right away. The request sends the opposite
            // of the feed's stored state, so a stored liked of true sends false, and the result
            // comes back in onFeedsInfoLoaded or onEmpty.
            liked = !liked;
            item.setImageResId(liked ? R.drawable.ic_like_selected : R.drawable.ic_like_normal);
            item.setText(LocaleUtils.getString(R.string.list_feeds_item_like_dontcare));
            LogicManagerProvider.getFeedsLogicManager().likeFeeds(id, !previousLike, this);

            FeedsUtil.trackFeedLike(id, !previousLike);
        }
    }


    /**
     * Does nothing when already inside UserFeedsActivity. openUserFeedsAlways below navigates
     * unconditionally.
     */
    public void openUserFeeds(String userId) {
        if (!(getContext() instanceof UserFeedsActivity)) {
            ActionPerformerFactory.performAction("userfeeds", userId, getContext());
        }
    }

    public void openUserFeedsAlways(String userId){
        ActionPerformerFactory.performAction("userfeeds", userId, getContext());
    }

    /**
     * Performs the same action as openFeedsDetailPage.
     */
    public void openFeedsDetail(String id){
        ActionPerformerFactory.performAction("feedsdetail", id, getContext());
    }



    /**
     * Opens the list of users who liked the feed whose id is given.
     */
    public void openThumbUpList(String id) {
        ActionPerformerFactory.performAction("feedsthumbuplist", id, getContext());
    }

    /**
     * Builds one row: the author's name, then for a reply the returning text and the target's
     * name, then ": " and the comment text. For example, author A replying to B gives "A " +
     * returning text + " B: " + text. Name spans carry user ids for commentUserClickListener.
     */
    private View createCommentView(FeedsComment comment) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView contentText = (TextView) inflater.inflate(R.layout.feeds_list_comment_item, null);

        UserInfo author = comment.getmAuthor();
        if (author != null) {
            String nick = author.getmNick();
            String userId = author.getmUserId();
            SpanUtils.appendColoredText(contentText, nick+" ", LocaleUtils.getColor(R.color.tag_name_need_hightlight), userId, commentUserClickListener);
        }
        UserInfo target = comment.getmTarget();
        if(target != null) {
            String nick = target.getmNick();
            String userId = target.getmUserId();
            SpanUtils.appendColoredText(contentText, LocaleUtils.getString(R.string.list_feeds_returning_text), LocaleUtils.getColor(R.color.tag_gray_text), "", null);
            SpanUtils.appendColoredText(contentText, " "+nick, LocaleUtils.getColor(R.color.tag_name_need_hightlight), userId, commentUserClickListener);
        }
        SpanUtils.appendColoredText(contentText, ": ", LocaleUtils.getColor(R.color.tag_gray_text), "", null);
        SpanUtils.appendColoredText(contentText, comment.getmDesc(), LocaleUtils.getColor(R.color.tag_gray_text), "", null);

        contentText.setLongClickable(false);

        // A tap on the whole row goes to a listener that holds this view, the row and its comment.
        FeedsBaseCommentClickListener listener = new FeedsBaseCommentClickListener(this, contentText, comment);
        contentText.setOnClickListener(listener);
        return contentText;
    }

    private View createMerchantCommentView(String comment) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView contentText = (TextView) inflater.inflate(R.layout.feeds_list_comment_item, null);
        String desc = String.format(LocaleUtils.getString(R.string.list_feeds_restaurant_comment_text), comment);
        SpannableString boldChopstickName = new SpannableString(desc);
        // Bolds the text that comes before the comment, leaving out the one character just before
        // it. If the formatted text were "Owner: hi" with comment "hi", the index is 7, so the
        // span covers 0 to 6 and bolds "Owner:". The format must put at least one character before
        // the comment.
        boldChopstickName.setSpan(new StyleSpan(Typeface.BOLD), 0, desc.indexOf(comment) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(boldChopstickName);
        return contentText;
    }

    /**
     * Called with the tapped row and its comment. It dispatches the same way as onInfoClicked and
     * also passes the feed id.
     */
    void dispatchCommentClick(BaseFeedsInfoView self, TextView textView, FeedsComment comment) {
        if (getContext() instanceof BaseFeedsInfoViewListener) {
            ((BaseFeedsInfoViewListener) getContext()).onCommentClick(self, textView, feedsInfo.getmId(), comment);
        }
        else if(getContext() instanceof BaseAppActivity){
            BaseAppActivity activity = (BaseAppActivity)getContext();
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            for(int i=0; i<fragmentList.size(); i++) {
                if(fragmentList.get(i) instanceof BaseFeedsInfoViewListener && fragmentList.get(i).getUserVisibleHint()) {
                    BaseFeedsInfoViewListener listener = (BaseFeedsInfoViewListener) fragmentList.get(i);
                    listener.onCommentClick(self, textView, feedsInfo.getmId(), comment);
                }
            }
        }
    }

    @Override
    public void onFeedsInfoLoaded(BaseFeedsInfo data) {
        // A null result is ignored. Otherwise the new data replaces the feed, liked follows it,
        // and bind redraws every part.
        if (data != null) {
            liked = data.ismIsLike();
            feedsInfo = data;
            bind(feedsInfo);
            invalidate();
        }

    }

    @Override
    public void onEmpty() {
        // Reverts the local like state and redraws the like line from the unchanged feed. If the
        // stored state is liked, the failed request was an unlike, so the cancel-failure text is
        // shown; otherwise the generic failure text is shown.
        liked = feedsInfo.ismIsLike();
        updateLikeText();
        if (getContext() instanceof BaseAppActivity) {
            String message = feedsInfo.ismIsLike() ? LocaleUtils.getString(R.string.list_feeds_like_cancel_fail) : LocaleUtils.getString(R.string.operation_failure);
            ((BaseAppActivity) getContext()).showFailDialog(message);
        }
    }

    public void openFeedsDetailPage(String feedsId) {
        ActionPerformerFactory.performAction("feedsdetail", feedsId, getContext());
    }
}
