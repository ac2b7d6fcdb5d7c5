/*
 * Lists one user's reviews in a pull-to-refresh list and keeps the title count and empty-state
 * view in step with review events. initData takes the user id from the intent. getListPresenter
 * then lazily builds a UserCommentAdapter for that id, registers this activity as its
 * ReviewChangeListener and starts a refresh. The activity registers with DataLogicManager in
 * onCreate and removes itself in onDestroy, so review update, add and delete events reach it only
 * between those calls. Each event adjusts the adapter and the cached commentCount, then calls
 * onCommentCountChanged to redraw the title and empty view.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReview;
import com.tencent.ibg.ipick.logic.restaurant.listener.ReviewListener;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.base.ListPresenter;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class UserCommentListActivity extends BasePullListActivity implements ReviewListener, ReviewChangeListener, NoResultClickDelegate {
    protected String userId;
    protected NoResultView noResultView;
    /**
     * Last known number of comments, either reported through onCommentCountChanged or adjusted
     * locally by add and delete events.
     */
    protected int commentCount;
    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNavigationBar();

        this.noResultView = (NoResultView) findViewById(R.id.noResult);
        noResultView.setListener(this);

        // Paired with removeListener in onDestroy so review events stop arriving once the activity
        // is gone.
        DataLogicManager.getInstance().addListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("KEY_USER_ID");
        }
    }

    @Override
    public ListPresenter getListPresenter() {
        // Built once; userId must already be set by initData, since it is passed to the adapter
        // here.
        if (listPresenter == null) {
            listPresenter = new UserCommentAdapter(UserCommentListActivity.this, userId);
            ((UserCommentAdapter) listPresenter).setReviewChangeListener(this);
            ((UserCommentAdapter) listPresenter).refresh();
        }
        return listPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_user_comment;
    }

    protected void setupNavigationBar() {
        this.navigationBar = (NavigationBar) (findViewById(R.id.navigationbar));
        navigationBar.setBackgroundResource(R.color.dish_bg);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftItem(NavigationItemFactory.createItem(this, NavigationItemFactory.NavigationItemType.BACK_WHITE));
        navigationBar.setLeftClickListener(backClickListener);
        navigationBar.setTitle(LocaleUtils.getString(R.string.USER_INFO_REVIEW));
    }

    /**
     * The field initializer runs during construction, before onCreate, so the listener exists when
     * setupNavigationBar installs it.
     */
    protected View.OnClickListener backClickListener = new CommentClickListener(this);

    @Override
    public void onCommentCountChanged(int count, boolean refresh) {
        this.commentCount = count;
        this.noResultView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        if(count > 0) {
            // E.g. a count of 5 gives the review label followed by "(5)".
            navigationBar.setTitle(String.format("%s(%d)", LocaleUtils.getString(R.string.USER_INFO_REVIEW), count));
        }
        else {
            navigationBar.setTitle(LocaleUtils.getString(R.string.USER_INFO_REVIEW));
            if(refresh) {
                this.noResultView.setType("COMMENT");
            }
            else {
                this.noResultView.setType("REQUEST_FAIL");
            }
        }
    }

    @Override
    protected void onDestroy() {
        DataLogicManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onActionClick() {
        // Retry from the empty view needs both the adapter and the list; it refetches and shows
        // the pull spinner.
        if (listPresenter != null && listView != null) {
            ((UserCommentAdapter) listPresenter).refresh();
            listView.setRefreshing(true);
        }
    }

    @Override
    public void onReviewUpdated(RestaurantReview review, boolean refresh) {
        if (listPresenter != null) {
            // A refresh flag triggers a full reload. Otherwise local data is reloaded and the
            // cached count is re-applied with refresh true, so an empty list shows the "COMMENT"
            // type.
            if(refresh) {
                ((UserCommentAdapter) listPresenter).refresh();
            }
            else {
                ((UserCommentAdapter) listPresenter).reloadLocalData();
                onCommentCountChanged(commentCount, true);
            }
        }
    }

    @Override
    public void onReviewDeleted(RestaurantReview review) {
        if (listPresenter != null) {
            ((UserCommentAdapter) listPresenter).removeReview(review);
        }
        // The count is adjusted locally rather than refetched, then pushed through
        // onCommentCountChanged so the title and empty view follow.
        commentCount--;
        onCommentCountChanged(commentCount, true);
    }

    @Override
    public void onReviewAdded(RestaurantReview review) {
        // Local data is reloaded first, so the new review can show before the refresh returns.
        if (listPresenter != null) {
            ((UserCommentAdapter) listPresenter).reloadLocalData();
            ((UserCommentAdapter) listPresenter).refresh();
        }
        commentCount++;
        onCommentCountChanged(commentCount, true);
    }
}
