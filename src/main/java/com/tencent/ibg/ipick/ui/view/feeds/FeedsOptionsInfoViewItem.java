/*
 * Renders one option tile in a feed question: a square network image, an optional caption and a
 * background that shows its state. bindOption stores the page key, option and listener, sizes the
 * image to the given width, and sets the state from listener.isTextValid. A click is only acted on
 * when the feeds logic manager allows a submit for the page. The tile then switches to the
 * unselected background, passes the option id to the listener's onTextSubmit and records an
 * analytics event.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsOptionsInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class FeedsOptionsInfoViewItem extends RelativeLayout implements View.OnClickListener {
    protected FeedsOptionsInfo.Option option;
    protected String pageKey;
    protected FeedsTextInputListener listener;

    protected NetworkImageView iconView;
    protected TextView descView;
    protected RelativeLayout descContainer;
    protected ImageView selectedBg;
    protected ImageView checkMark;

    public FeedsOptionsInfoViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedsOptionsInfoViewItem(Context context) {
        super(context);
    }

    public FeedsOptionsInfoViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (NetworkImageView) findViewById(R.id.item_feeds_option_bg);
        descView = (TextView) findViewById(R.id.item_feeds_option_desc);
        selectedBg = (ImageView) findViewById(R.id.item_feeds_option_selected);
        checkMark = (ImageView) findViewById(R.id.item_feeds_option_check_mark);
        descContainer = (RelativeLayout) findViewById(R.id.item_feeds_option_desc_container);

        // The whole tile, not just the image, is the click target.
        setOnClickListener(this);
    }

    /**
     * The listener is stored even when option is null, but all view updates are skipped in that
     * case.
     */
    public void bindOption(String pageKey, FeedsOptionsInfo.Option option, FeedsTextInputListener listener, int width) {
        this.option = option;
        this.listener = listener;
        this.pageKey = pageKey;
        if (this.option != null) {
            // Width and height both take the given width, so the image is always square.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            iconView.setLayoutParams(params);

            iconView.loadImage(this.option.getmIconurl(), LocaleUtils.getDrawable(R.drawable.default_image_small));

            if (StringUtil.isEmpty(this.option.getmDesc())) {
                // INVISIBLE, not GONE, keeps the caption's space, so tiles with and without
                // captions keep the same height.
                descContainer.setVisibility(INVISIBLE);
            } else {
                descContainer.setVisibility(VISIBLE);
                descView.setText(this.option.getmDesc());
            }

            // The listener returns true while this option has no pending submission, which picks
            // the selected background. A pending option gets the unselected one.
            setSelectedState(this.listener.isTextValid(this.option.getmId()));
        }
    }

    @Override
    public void onClick(View view) {
        // When the manager refuses a submit for this page, the click does nothing at all.
        if (LogicManagerProvider.getFeedsLogicManager().canSubmitOption(pageKey)) {
            // The state changes before the listener is checked, so the tile shows the unselected
            // background even when no listener is set.
            this.setSelectedState(false);
            if (this.listener != null) {
                this.listener.onTextSubmit(option.getmId());
                AnalyticsEvents.trackFeedClickOperationType(pageKey, option.getmId());
            }
        }
    }

    /**
     * true gives the selected background and false the unselected one. The check mark is set to
     * GONE in both branches.
     */
    public void setSelectedState(boolean isDeselected) {
        if (isDeselected) {
            selectedBg.setBackgroundResource(R.drawable.recommend_sticker_selected_bg);
            checkMark.setVisibility(GONE);
        } else {
            selectedBg.setBackgroundResource(R.drawable.recommend_sticker_unselected_bg);
            checkMark.setVisibility(GONE);
        }
    }
}
