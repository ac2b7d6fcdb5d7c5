/*
 * Renders the body of a feed entry: a score line, a comment text with an optional tappable
 * restaurant tag, and a picture grid. setFeedsInfo stores the item and then refreshes score,
 * comment and pictures, each step reading the stored feedsInfo field. The child views are looked
 * up in onFinishInflate, so binding works only after inflation. The grid shows either the entry's
 * own pictures or, outside the restaurant feeds screen, up to four restaurant pictures. Tapping
 * the restaurant tag sends an analytics event chosen by the hosting screen, then opens the
 * restaurant detail action.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsDetailActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.RestaurantFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.ImageListAdapter;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.SpanClickListener;
import com.tencent.ibg.ipick.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedsBaseContentView extends RelativeLayout {

    protected TextView scoreText;
    protected TextView commentText;
    protected TextView scoreIcon;
    protected InnerGridView picGrid;

    protected BaseFeedsInfo feedsInfo;
    /**
     * True while the grid shows restaurant pictures or is hidden, false while it shows the entry's
     * own pictures; bindPics sets it on every bind.
     */
    protected boolean picGridOpensRestaurant = false;

    public FeedsBaseContentView(Context context) {
        super(context);
    }

    public FeedsBaseContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsBaseContentView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * setFeedsInfo and setScoreVisible dereference these views without null checks, so they can
     * only be called after this has run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scoreText = (TextView) findViewById(R.id.user_comment_score_text);
        scoreIcon = (TextView)findViewById(R.id.user_comment_score_icon);
        commentText = (TextView)findViewById(R.id.feeds_comment_text);
        picGrid = (InnerGridView) findViewById(R.id.picgrid_inside);
    }

    /**
     * feedsInfo must be non-null, because bindPics calls its getters directly, unlike the
     * instanceof checks in the score and comment steps.
     */
    public void setFeedsInfo(BaseFeedsInfo feedsInfo) {
        this.feedsInfo = feedsInfo;
        updateScore();
        updateComment();
        bindPics();
    }

    /**
     * Overrides the visibility that updateScore picked, so it has to be called after setFeedsInfo;
     * the next setFeedsInfo recomputes visibility.
     */
    public void setScoreVisible(boolean visible){
        if(visible){
            scoreIcon.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
        } else {
            scoreIcon.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Score shows only for items implementing IFeedsDataInterface with non-empty score text;
     * otherwise the text is cleared and both score views are hidden, so an earlier item's score
     * does not linger.
     */
    private void updateScore() {
        if (feedsInfo instanceof IFeedsDataInterface && !TextUtils.isEmpty(((IFeedsDataInterface)feedsInfo).getScoreText())) {
            scoreText.setText(((IFeedsDataInterface)feedsInfo).getScoreText());
            scoreText.setVisibility(View.VISIBLE);
            scoreIcon.setVisibility(View.VISIBLE);
        } else {
            scoreText.setText("");
            scoreText.setVisibility(View.GONE);
            scoreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Example outside the restaurant feeds screen: comment "Great noodles", restaurant "Noodle
     * Bar" with id "42" gives "Great noodles #Noodle Bar", where the tag carries "42". With an
     * empty comment the tag is "#Noodle Bar" with no leading space. Items not implementing
     * IFeedsDataInterface hide the comment.
     */
    private void updateComment() {
        if (feedsInfo instanceof IFeedsDataInterface) {
            String content = ((IFeedsDataInterface) feedsInfo).getmComment();
            String restName = ((IFeedsDataInterface) feedsInfo).getmRestaurantName();

            if(StringUtil.isEmpty(content) && StringUtil.isEmpty(restName)){
                commentText.setText("");
                commentText.setVisibility(View.GONE);
            } else {
                commentText.setText("");
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(content);

                String restId = ((IFeedsDataInterface) feedsInfo).getmRestaurantId();
                if (!StringUtil.isEmpty(restId) && !StringUtil.isEmpty(restName) && !FeedsUtil.isRestaurantFeeds(getContext())) {
                    String spaceTag = " ";
                    if(StringUtil.isEmpty(content)){
                        spaceTag = "";
                    }

                    // The restaurant id is passed as the span's extra, which is how
                    // tagClickListener learns which restaurant to open.
                    SpanUtils.appendColoredText(commentText, spaceTag + "#"+restName, LocaleUtils.getColor(2131361817), restId+"", tagClickListener);
                } else {
                    // Reached when the tag is not added (no restaurant id, no name, or on the
                    // restaurant feeds screen); with no comment text either, nothing is left to
                    // show, so the view is hidden again.
                    if(StringUtil.isEmpty(content)){
                        commentText.setText("");
                        commentText.setVisibility(View.GONE);
                    }
                }

                // Set only in this branch, where the comment view was shown at least at first.
                commentText.setOnClickListener(commentClickListener);
            }

            if(!FeedsUtil.isRestaurantFeeds(this.getContext())) {
            }
        } else {
            commentText.setText("");
            commentText.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the restaurant id stored as span extra; empty ids are ignored and no analytics
     * event is sent.
     */
    SpanClickListener tagClickListener = new SpanClickListener() {
        @Override
        public void onSpanClick(String extra) {
            if (!StringUtil.isEmpty(extra)) {
                openRestaurantDetail(extra);
            }
        }
    };

    /**
     * The entry's own pictures win; restaurant pictures are used only when there are none and the
     * host is not RestaurantFeedsActivity; otherwise the grid is hidden. Columns are clamped to
     * 2..4, e.g. 1 picture gives 2 columns, 3 gives 3, 7 gives 4.
     */
    private void bindPics() {
        if (!ModuleUtils.isListEmpty(feedsInfo.getmPicList())) {
            picGrid.setNumColumns(clampColumns(feedsInfo.getmPicList().size()));
            bindPicGrid();
        } else if (!(getContext() instanceof RestaurantFeedsActivity) && !ModuleUtils.isListEmpty(feedsInfo.getmRestaurantPicList())) {
            picGrid.setNumColumns(clampColumns(feedsInfo.getmRestaurantPicList().size()));
            bindRestaurantPicGrid();
        } else {
            picGridOpensRestaurant = true;
            picGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Shows every own picture; item taps go to FeedsBaseContentPictureClickListener, which is
     * given this view.
     */
    private void bindPicGrid() {
        picGrid.setVisibility(View.VISIBLE);
        picGridOpensRestaurant = false;

        ImageListAdapter listAdapter = new ImageListAdapter(getContext());
        listAdapter.setItems(feedsInfo.getmPicList());
        picGrid.setAdapter(listAdapter);

        FeedsBaseContentPictureClickListener pictureClickListener = new FeedsBaseContentPictureClickListener(this);
        picGrid.setOnItemClickListener(pictureClickListener);
    }

    /**
     * Copies only the first four restaurant pictures, matching the four-column upper bound of
     * clampColumns; touches are handled by FeedsContentTouchListener rather than an item click
     * listener.
     */
    private void bindRestaurantPicGrid() {
        picGridOpensRestaurant = true;
        picGrid.setVisibility(View.VISIBLE);

        ImageListAdapter listAdapter = new ImageListAdapter(getContext());
        List<String> picList = new ArrayList<String>();
        // at most four restaurant pictures are shown
        for(int i=0; i < feedsInfo.getmRestaurantPicList().size(); i++) {
            if (i == 4) {
                break;
            }
            picList.add(feedsInfo.getmRestaurantPicList().get(i));
        }
        listAdapter.setItems(picList);
        picGrid.setAdapter(listAdapter);
        picGrid.setOnTouchListener(new FeedsContentTouchListener(this));
    }

    public void openFeedsDetail(String feedsId) {
        ActionPerformerFactory.performAction("feedsdetail", feedsId, getContext());
    }

    /**
     * The analytics report comes before navigation, so it is recorded for the screen that is still
     * in front.
     */
    public void openRestaurantDetail(String restaurant_id) {
        reportClick();

        ActionPerformerFactory.performAction("restaurantdetail", restaurant_id, getContext());
    }

    /**
     * The event label depends on the hosting activity type; any other context sends nothing.
     */
    protected void reportClick() {
        if(getContext() != null){
            if(getContext() instanceof UserFeedsActivity){
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(2131100467));
            } else if(getContext() instanceof RestaurantFeedsActivity){
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(2131100447));
            } else if(getContext() instanceof FeedsDetailActivity){
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(2131100411));
            }
        }
    }

    /**
     * Example: 0 or 1 gives 2, 3 stays 3, 5 gives 4.
     */
    protected int clampColumns(int rawColumns) {
        int result = rawColumns;
        if (rawColumns < 2) {
            result = 2;
        } else if (rawColumns > 4) {
            result = 4;
        }
        return result;
    }

    /**
     * Created once per view and attached to the comment text on each bind where the comment is
     * shown.
     */
    public View.OnClickListener commentClickListener = new FeedsBaseContentClickListener(this);


}
