/*
 * Shows the list of likes on one feed. initParams reads the feed id and data type from the intent.
 * The feed id then keys both the like-count lookup in loadFeedsInfo and the FeedsPraiseAdapter
 * built in createAdapter. The like count goes into the navigation bar title, and the back button
 * is wired up in the same step.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.graphics.Color;
import android.os.Bundle;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class FeedsPraiseListActivity extends BasePullListActivity {

    protected NavigationBar navigationBar;
    protected String feedsId;
    protected String dataType;
    protected BaseFeedsInfo feedsInfo;

    @Override
    public void initParams() {
        if (getIntent() != null) {
            feedsId = getIntent().getStringExtra("KEY_FEEDS_ID");
            dataType = getIntent().getStringExtra("KEY_DATA_TYPE");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFeedsInfo();
    }

    public void loadFeedsInfo() {
        // Looked up by feed id alone; the dataType field is not passed here.
        feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(feedsId);
        // Only feeds that implement IFeedsDataInterface carry a like count. For any other result,
        // including null, neither the title nor the back button is set up.
        if (feedsInfo instanceof IFeedsDataInterface) {
            IFeedsDataInterface iFeedsDataInterface = (IFeedsDataInterface) feedsInfo;
            int like = iFeedsDataInterface.getmLikedNum();
            showLikeCount(like);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new FeedsPraiseAdapter(this, feedsId);
        }
        // reload runs on every call, even when the adapter already exists.
        adapter.reload();
        return adapter;
    }

    /**
     * Also finds the navigation bar and wires its back button, so the whole bar is set up only
     * once a count is known. Example: a count of 12 is passed to the format string as Integer 12.
     */
    protected void showLikeCount(int likeCount) {

        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        String title = String.format(LocaleUtils.getString(2131099869), Integer.valueOf(likeCount));
        navigationBar.setTitle(title);

        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }


    @Override
    public int getLayoutId() {
        return 2130903054;
    }

}
