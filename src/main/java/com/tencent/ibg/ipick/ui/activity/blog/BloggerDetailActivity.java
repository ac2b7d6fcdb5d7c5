/*
 * Pull-to-refresh screen for one blogger's profile and articles. It has a follow button and a
 * title that fades in and out. The activity registers with the blog logic manager in onCreate and
 * unregisters in onDestroy. BloggerDetailAdapter loads the data and reports through onCountLoaded;
 * that method switches the no-result view and, once blogger info is available, fills the title and
 * the follow button. A follow tap first opens a login dialog whose listener is given this
 * activity. toggleFollow flips the button and sends the new state to the logic manager.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.BloggerInfoCallback;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.widget.autofittextview.AutoFitTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class BloggerDetailActivity extends BasePullListActivity implements View.OnClickListener, RefreshListener, BloggerInfoCallback, CouponCountListener, NoResultClickDelegate {

    protected RelativeLayout backButton;
    protected RelativeLayout followLayout;
    protected AutoFitTextView followButton;
    /**
     * Mirrors what the follow button currently shows; updateFollowButton is the only code here
     * that changes it once the screen is built.
     */
    protected boolean hasFollowed = false;
    protected TextView titleView;
    protected NoResultView noResultView;
    protected boolean needAppointFocus;

    private String bloggerId;

    protected boolean isScrolling;

    /**
     * Filled from the cache in findViews, then replaced by the adapter's blogger info or by
     * onBloggerInfo; toggleFollow sends nothing while it is null.
     */
    protected BloggerInfo blogger;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getBlogLogicManager().addListener(this);
        initViews();
    }

    protected void initViews() {
        findViews();
        titleView = (TextView) findViewById(R.id.text_title);
        noResultView = (NoResultView) findViewById(R.id.no_result_view);
        noResultView.setClickDelegate(this);
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Created when the activity is constructed and attached to the list in initViews.
     */
    protected AbsListView.OnScrollListener scrollListener = new BloggerDetailScrollListener(this);

    protected void hideTitle() {
        // The check makes repeated calls on an already hidden title do nothing, so the 500 ms
        // fade-out is not restarted. Visibility is set first and the alpha animation only plays
        // the transition.
        if (titleView.getVisibility() != View.INVISIBLE) {
            titleView.setVisibility(View.INVISIBLE);
            titleView.clearAnimation();
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            titleView.startAnimation(animation);
        }
    }

    protected void showTitle() {
        // The same guard applies in reverse: only a title that is not yet visible fades in, from
        // alpha 0 to 1 over 500 ms.
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
            titleView.clearAnimation();
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            titleView.startAnimation(animation);
        }
    }

    @Override
    public void initParams() {
        // With no intent, bloggerId stays null and the focus flag stays false.
        if (getIntent() != null) {
            // fetch data according the params
            bloggerId = getIntent().getStringExtra("KEY_BLOGGER_ID");
            needAppointFocus = getIntent().getBooleanExtra("KEY_BLOGGER_DETAIL_NEED_APPIONT_FOCUS", false);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built once and registered for count reports. Every call reloads it, even
        // when the adapter already exists.
        if (adapter == null) {
            adapter = new BloggerDetailAdapter(this, bloggerId);
            ((BloggerDetailAdapter) adapter).setListener((CouponCountListener) this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.blogger_detail;
    }

    @Override
    public void onRefresh(boolean refreshAll) {
        if (adapter != null) {
            // A full refresh reloads everything; otherwise only loadData runs, and
            // notifyDataSetChanged redraws the list with the result.
            if (refreshAll) {
                adapter.reload();
            } else {
                ((BloggerDetailAdapter) adapter).loadData();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCountLoaded(int count, boolean success) {
        // A zero count shows the no-result view only if the adapter's item list exists and is
        // empty; for example, a zero count with three items already listed changes nothing. The
        // view's type tells an empty success apart from a failed request.
        if (count == 0) {
            if (adapter != null && ((BloggerDetailAdapter) adapter).getItems() != null && ((BloggerDetailAdapter) adapter).getItems().size() == 0) {
                noResultView.setVisibility(View.VISIBLE);
                if (success) {
                    noResultView.applyResultType("DEFAULT");

                } else {
                    noResultView.applyResultType("REQUEST_FAIL");
                }
            }
        } else if (((BloggerDetailAdapter) adapter).getBloggerInfo() != null) {
            // Articles that arrive before the blogger info wait for it; the adapter reports again then.
            blogger = ((BloggerDetailAdapter) adapter).getBloggerInfo();
            noResultView.setVisibility(View.GONE);
            titleView.setText(blogger.getmNick());
            updateFollowButton(blogger.getmHasFollowed());
        }
    }

    protected void updateFollowButton(boolean hasFollow) {
        // Keeps hasFollowed in step with the button, then swaps the text, text color and
        // background between the followed and not-followed styles.
        hasFollowed = hasFollow;
        if (hasFollow) {
            followButton.setText(LocaleUtils.getString(R.string.blogger_detail_followed_button_tip));
            followButton.setTextColor(LocaleUtils.getColor(R.color.color4));
            followButton.setBackgroundDrawable(LocaleUtils.getDrawable(R.drawable.frame_corner_grey1));
        } else {
            followButton.setText(LocaleUtils.getString(R.string.blogger_detail_add_follow_button_tip));
            followButton.setTextColor(LocaleUtils.getColor(R.color.color7));
            followButton.setBackgroundDrawable(LocaleUtils.getDrawable(R.drawable.marketing_blog_follow_bottom));
        }
    }

    @Override
    public void onBloggerInfo(BloggerInfo bloggerInfo) {
        // A null info is ignored. Only the follow button is refreshed here; the title is set in
        // onCountLoaded.
        if (bloggerInfo != null) {
            blogger = bloggerInfo;
            updateFollowButton(blogger.getmHasFollowed());
        }
    }

    @Override
    public void onFollowChanged(boolean useFollow) {
        // Shows the follow or unfollow message through showFailDialog, whichever state was
        // applied.
        showFailDialog(LocaleUtils.getString(useFollow ? R.string.blogger_detail_follow_succeed_tip : R.string.blogger_detail_follow_cancel_tip));
    }

    @Override
    public void onActionClick() {
        // Action click on the no-result view, for example to retry a failed request, which reloads
        // the list.
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button_click_area:
                finish();
                break;
            case R.id.follow_blogger_layout:
                checkLoginAndFollow();
                break;
        }
    }

    protected void findViews() {

        titleView = (TextView) findViewById(R.id.text_title);

        backButton = (RelativeLayout) findViewById(R.id.back_button_click_area);
        followLayout = (RelativeLayout) findViewById(R.id.follow_blogger_layout);
        followButton = (AutoFitTextView) findViewById(R.id.follow_blogger_button);
        backButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        // Cached blogger info, if any, sets the follow button before the network data arrives.
        blogger = LogicManagerProvider.getBlogLogicManager().getBloggerInfo(bloggerId);
        if (blogger != null) {
            hasFollowed = blogger.getmHasFollowed();
            updateFollowButton(blogger.getmHasFollowed());
        }

        // The follow area is hidden only when a config exists and is disabled; with no config at
        // all it stays visible.
        if (LogicManagerProvider.getUiConfigLogicManager().getBloggerDetailConfig() != null && !LogicManagerProvider.getUiConfigLogicManager().getBloggerDetailConfig().isEnable()) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void checkLoginAndFollow() {
        LoginDialogBuilder.with(this).setCallback(new BloggerDetailLoginListener(this))
                .show();
    }

    protected void toggleFollow() {
        // updateFollowButton stores the new state in hasFollowed, which is then sent.
        updateFollowButton(!hasFollowed);
        // The button flips even when no blogger info is known, but the request is only sent when
        // it is. For example, with hasFollowed false the button turns to followed and
        // followBlogger receives true.
        if (blogger != null) {
            LogicManagerProvider.getBlogLogicManager().followBlogger(bloggerId, hasFollowed, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the logic manager no longer calls back into a
        // destroyed activity.
        LogicManagerProvider.getBlogLogicManager().removeListener(this);
        super.onDestroy();
    }
}
