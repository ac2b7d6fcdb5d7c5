/*
 * Shows a feed question with a title, subtitle and a grid of option tiles that the user can pick
 * from. Binding a FeedsOptionsInfo sets the header texts, picks a column count, works out each
 * tile's width from the screen width, and installs a FeedsOptionsAdapter with this view as its
 * listener. A submitted option goes to the feeds logic manager with the item's id as the page key.
 * Replies arrive through FeedsDetailCallback. On success, the submitting flag is cleared, the item
 * is removed and the feeds list on MainActivity is refreshed. On error, a failure dialog is shown
 * and the grid is redrawn.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsDetailCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsOptionsInfo;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Acts as the DataViewBinder for the card, the FeedsTextInputListener for its tiles, and the
 * FeedsDetailCallback for the submit request.
 */
public class FeedsOptionsInfoView extends RelativeLayout implements FeedsDetailCallback, FeedsTextInputListener, DataViewBinder {
    protected FeedsOptionsInfo optionsInfo;
    protected FeedsOptionsAdapter adapter;

    protected InnerGridView optionsGrid;
    protected TextView titleView;
    protected TextView subtitleView;

    /**
     * The pixel width of one tile, recomputed on each bind that has options.
     */
    protected int itemWidth;
    /**
     * Stays 2 until a bind with a non-empty option list replaces it through columnsFor.
     */
    protected int columnCount = 2;

    public FeedsOptionsInfoView(Context context) {
        super(context);
    }

    public FeedsOptionsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsOptionsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.item_header_title);
        subtitleView = (TextView) findViewById(R.id.item_header_desc);
        optionsGrid = (InnerGridView) findViewById(R.id.item_feeds_options);
    }

    @Override
    public void bind(DataViewItem item) {
        // Null items and other types are ignored, so optionsInfo keeps its previous value.
        if (item != null && item instanceof FeedsOptionsInfo) {
            optionsInfo = (FeedsOptionsInfo) item;
            this.bindInfo();
        }
    }

    private void bindInfo() {
        // The title and subtitle are each hidden when empty, and their text is only set when they
        // are shown.
        if (StringUtil.isEmpty(optionsInfo.getmTitle())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(optionsInfo.getmTitle());
        }

        if (StringUtil.isEmpty(optionsInfo.getmSubtitle())) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(optionsInfo.getmSubtitle());
        }

        this.bindOptions();
    }

    private void bindOptions() {
        if (!ModuleUtils.isListEmpty(optionsInfo.getmOptionsList())) {
            // Example: with 3 options the grid uses 3 columns, and with 5 it uses 2.
            columnCount = columnsFor(optionsInfo.getmOptionsList().size());
            optionsGrid.setNumColumns(columnCount);
            optionsGrid.setVisibility(VISIBLE);

            int horizontalSpacing = LocaleUtils.getPixelSizeOrInteger(R.dimen.public_paddingVerticalSpace);
            int paddingHorizontal = LocaleUtils.getPixelSizeOrInteger(R.dimen.public_item_paddingVertical);
            // The screen width minus the gaps between columns and the padding on both sides, split
            // evenly. For example, with a 1080 px screen, 10 px spacing, 20 px padding and 2
            // columns, the result is (1080 - 10 - 40) / 2 = 515 px.
            itemWidth = (DeviceInfo.getScreenWidth(getContext()) - horizontalSpacing * (columnCount - 1) - paddingHorizontal * 2) / columnCount;

            // A new adapter is built on every bind, using the current option list and this view as
            // its listener.
            adapter = new FeedsOptionsAdapter(this, getContext(), optionsInfo.getmOptionsList());
            optionsGrid.setAdapter(adapter);
        } else {
            optionsGrid.setVisibility(GONE);
        }
    }

    /**
     * Lists of 4 or more wrap into 2 columns. Shorter lists put each option in its own column, so
     * 1 option gives 1 column.
     */
    protected int columnsFor(int len) {
        return len >= 4 ? 2 : len;
    }

    @Override
    public void onTextSubmit(String text) {
        // The feed item's id is the page key under which the logic manager tracks this submission.
        String pageKey = optionsInfo.getmId();
        LogicManagerProvider.getFeedsLogicManager().submitOption(pageKey, text, this);
    }

    @Override
    public boolean isTextValid(String text) {
        String pageKey = optionsInfo.getmId();
        // An option counts as valid only while no submission of that option is pending for this
        // page.
        return !LogicManagerProvider.getFeedsLogicManager().isOptionSubmitting(pageKey, text);
    }

    @Override
    public void onDetailLoaded(String feedsId, String optionId, BaseFeedsInfo info) {
        // The pending flag is cleared before the item is removed, so the manager holds no stale
        // submitting state for it.
        LogicManagerProvider.getFeedsLogicManager().setOptionSubmitting(feedsId, optionId, false);
        LogicManagerProvider.getFeedsLogicManager().removeFeeds(optionsInfo);

        //刷新Feeds列表
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).refreshFeedsFragment(FeedsEntryLazyFragment.class);
        }
    }

    @Override
    public void onDetailError(String feedsId, String optionId) {
        // The dialog is shown only when the hosting context implements DialogController. Otherwise
        // the failure is silent, apart from the redraw.
        if (getContext() instanceof DialogController) {
            ((DialogController) getContext()).showFailDialog(LocaleUtils.getString(R.string.feeds_profile_failed));
        }

        // The flag is cleared before notifyDataSetChanged, so that tiles rebuilt by the redraw
        // read the not-submitting state.
        LogicManagerProvider.getFeedsLogicManager().setOptionSubmitting(feedsId, optionId, false);
        adapter.notifyDataSetChanged();
    }
}
