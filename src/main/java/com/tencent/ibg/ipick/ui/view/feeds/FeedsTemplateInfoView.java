/*
 * Renders a feed entry whose parts are described by a FeedsTemplateInfo: a title with avatar, a
 * tips line with icon, an over-summary, a grid of up to four pictures, a summary and a jump link.
 * Each part is shown or hidden depending on whether its data is present. onFinishInflate routes
 * all taps to this view, and bind stores the template and runs one binder per part. After that,
 * the account icon, tips icon and status icon are updated. Tapping a part runs the JSON action it
 * carries through ActionProcessor and records a click type, while a summary without an action can
 * open the feed detail. The public is*Visible hooks all return true and can be overridden to
 * suppress the title, avatar or tips.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo$VisibleType;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsTemplateInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.FixedHeightImageAdapter;
import com.tencent.ibg.ipick.ui.view.feeds.AccountIcon.FeedsAccountTipsIconView;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;

public class FeedsTemplateInfoView extends BaseFeedsInfoView implements AdapterView.OnItemClickListener{

    // head
    RoundImageView avatarView;
    TextView titleView;
    protected FeedsAccountTipsIconView accountTipsIcon;

    // middle
    TextView tipsView;
    TextView summaryView;

    // picGrid
    InnerGridView picGrid;

    // over summary
    TextView overSummaryView;

    // jump
    TextView jumpView;

    protected ImageView statusIcon;
    protected ImageView tipsIcon;

    /**
     * Set only when the bound item is a FeedsTemplateInfo; the click handlers check it for null
     * before use.
     */
    private FeedsTemplateInfo templateInfo;

    public FeedsTemplateInfoView(Context context) {
        super(context);
    }

    public FeedsTemplateInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsTemplateInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.feeds_header_avatar_img);
        tipsView = (TextView) findViewById(R.id.feeds_template_info_view_tips_txt);
        summaryView = (TextView) findViewById(R.id.feeds_template_info_view_summary_txt);
        overSummaryView = (TextView) findViewById(R.id.feeds_template_info_view_over_summary_txt);
        titleView = (TextView) findViewById(R.id.feeds_header_name_txt);
        jumpView = (TextView) findViewById(R.id.feeds_template_info_view_jump_txt);
        picGrid = (InnerGridView) findViewById(R.id.feeds_template_info_view_pic_grid);
        accountTipsIcon = (FeedsAccountTipsIconView) findViewById(R.id.feeds_account_tips_icon);
        statusIcon = (ImageView) findViewById(R.id.feeds_base_praise_icon);
        tipsIcon = (ImageView) findViewById(R.id.feeds_template_info_view_tips_icon);


        // Every listener is this view; onClick tells the sources apart by view id.
        avatarView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        tipsView.setOnClickListener(this);
        jumpView.setOnClickListener(this);
        summaryView.setOnClickListener(this);
        // Picture taps arrive through onItemClick with the grid position, not through onClick.
        picGrid.setOnItemClickListener(this);
        overSummaryView.setOnClickListener(this);

    }


    @Override
    public void bind(DataViewItem item) {
        super.bind(item);
        if(item instanceof FeedsTemplateInfo){
            templateInfo = (FeedsTemplateInfo)item;
            bindTitle();
            bindTips();
            bindOverSummary();
            bindPics();
            bindSummary();
            bindJump();
        }
        // These three steps sit outside the instanceof check and use the inherited feedsInfo. They
        // run after bindTips, so updateVisibilityType can hide a tips icon that bindTips just
        // showed.
        accountTipsIcon.setFeedsInfo(feedsInfo);
        updateVisibilityType();
        updateIconVisibility();
    }

    private void updateVisibilityType() {
        String type=feedsInfo.getmVisibleType();
        // The empty and all types hide the tips icon, while wechat_friend and path_friend allow
        // it. Any other type leaves the icon as bindTips set it.
        switch (BaseFeedsInfo$VisibleType.toType(type)){
            case empty:
                updateTipsVisibility(false);
                break;
            case all:
                updateTipsVisibility(false);
                break;
            case wechat_friend:
                updateTipsVisibility(true);
                break;
            case path_friend:
                updateTipsVisibility(true);
                break;
            default:
                break;
        }
    }

    private void updateTipsVisibility(boolean isVisible) {
        // All three conditions must hold. For example, type all with tips "x" gives isVisible
        // false, so the icon is GONE while the tips text itself stays visible.
        if(!TextUtils.isEmpty(templateInfo.getmTips())&&isTipsVisible()&&isVisible){
            tipsIcon.setVisibility(VISIBLE);
        }
        else
            tipsIcon.setVisibility(GONE);
    }

    private void bindTitle(){
        // Title text and avatar are decided separately; both need a non-null title, and each has
        // its own visibility hook.
        if(templateInfo.getmTitle()!=null&&isTitleVisible()){
            titleView.setText(templateInfo.getmTitle().getmText());
            titleView.setVisibility(VISIBLE);
        }
        else
            titleView.setVisibility(GONE);
        if(templateInfo.getmTitle()!=null&&isAvatarVisible()){
            avatarView.setVisibility(VISIBLE);
            // The avatar image comes from the template title's icon url, not from an author
            // record.
            avatarView.loadImage(templateInfo.getmTitle().getmIconUrl(), LocaleUtils.getDrawable(R.drawable.default_avatar));
        }
        else
            avatarView.setVisibility(GONE);
    }

    private void bindTips(){
        // Here the tips text and icon share one condition; updateTipsVisibility may later narrow
        // the icon alone.
        if(!TextUtils.isEmpty(templateInfo.getmTips())&&isTipsVisible()){
            tipsIcon.setVisibility(VISIBLE);
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(templateInfo.getmTips());

        }
        else {
            tipsView.setVisibility(GONE);
            tipsIcon.setVisibility(GONE);
        }
    }

    private void bindOverSummary(){
        // Hidden when the over-summary object is missing or its text is empty.
        if(templateInfo.getmOverSumary()!=null&&!TextUtils.isEmpty(templateInfo.getmOverSumary().getmText())){
            overSummaryView.setText(templateInfo.getmOverSumary().getmText());
            overSummaryView.setVisibility(VISIBLE);
        }
        else
            overSummaryView.setVisibility(GONE);
    }

    private void bindSummary(){
        // Same rule as the over-summary: the object must exist and have non-empty text.
        if(templateInfo.getmSumary()!=null&&!TextUtils.isEmpty(templateInfo.getmSumary().getmText())){
            summaryView.setText(templateInfo.getmSumary().getmText());
            summaryView.setVisibility(VISIBLE);
        }
        else
            summaryView.setVisibility(GONE);
    }

    private void bindJump(){
        // The jump link appears only with non-empty text; its action is read at tap time.
        if(templateInfo.getmJump()!=null&&!TextUtils.isEmpty(templateInfo.getmJump().getmText())){
            jumpView.setVisibility(VISIBLE);
            jumpView.setText(templateInfo.getmJump().getmText());
        }
        else
            jumpView.setVisibility(GONE);
    }

    private void updateIconVisibility() {
        // Uses the same share check as the other feed views, applied to the status icon.
        if(FeedsUtil.canShowShare(getContext())) {
            statusIcon.setVisibility(VISIBLE);
        }
        else {
            statusIcon.setVisibility(GONE);
        }
    }

    private void bindPics(){
        // The grid is shown only when the picture list exists and is non-empty.
        if(templateInfo.getmPics()!=null&&!ModuleUtils.isListEmpty(templateInfo.getmPics().getmPicList())){
            picGrid.setVisibility(VISIBLE);
            // Columns are capped at 4, and the loop below takes only the first numColumns
            // pictures. For example, 6 pictures give 4 columns, pictures 0 to 3 are shown, and 4
            // and 5 are not displayed.
            final int numColumns = Math.min(templateInfo.getmPics().getmPicList().size(), 4);
            picGrid.setNumColumns(numColumns);
            picGrid.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY));
            // The image width depends on the column count and on the template's ratio; see
            // calcPicWidth.
            int imageWidth=calcPicWidth(numColumns, templateInfo.getmPics().getRatio());

            // A new adapter is built on every bind, with the computed width passed in.
            FixedHeightImageAdapter adapter = new FixedHeightImageAdapter(getContext(), imageWidth);
            ArrayList<String> currPicUrlList = new ArrayList<String>();

            String currPicUrl;
            for (int i = 0; i < numColumns; i++) {
                // one or two pictures get the larger image size
                if(numColumns<=2)
                     currPicUrl = ImageUrlUtils.withSize480((templateInfo.getmPics().getmPicList().get(i)).getmPicUrl());
                else
                     currPicUrl = ImageUrlUtils.withSize180((templateInfo.getmPics().getmPicList().get(i)).getmPicUrl());

                currPicUrlList.add(currPicUrl);
            }
            // The url list holds exactly numColumns entries, so grid positions run from 0 to
            // numColumns - 1.
            adapter.setItems(currPicUrlList);
            picGrid.setAdapter(adapter);
        }
        else
            picGrid.setVisibility(GONE);
    }

    /**
     * Screen width minus the feeds padding converted from dp to pixels. For example, a 1080 px
     * screen with padding that converts to 60 px gives 1020.
     */
    protected int getContentWidth() {
        return DeviceInfo.getScreenWidth(getContext())
                - DeviceInfo.dpToPx(getContext(), LocaleUtils.getPixelSizeOrInteger(R.integer.feeds_base_padding));
    }

    private int calcPicWidth(int numColumns, double ratio) {
        // The spacing is converted from dp to pixels.
        int picHorizontalSpacing = DeviceInfo.dpToPx(getContext(), LocaleUtils.getPixelSizeOrInteger(R.integer.business_card_menu_image_grid_horizontal_spacing));
        // Only the gaps between columns are subtracted. With 1020 px of content, a 10 px spacing
        // and 3 columns, the result is 1020 - 20 = 1000.
        int totalWidth = getContentWidth() - (picHorizontalSpacing * (numColumns - 1));
        // The width is divided by the column count using integer division, and only then by the
        // ratio. Continuing the example, 1000 / 3 = 333, and 333 / 2.0 = 166.5, truncated to 166;
        // a ratio of 1.0 keeps 333.
        int perWidth = (int) (totalWidth/ numColumns / ratio);
        return perWidth;
    }

    @Override
    public void onClick(View view) {
        // The base class handles every click first; the switch then adds the template-specific
        // actions.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.feeds_header_name_txt:
            // The name and avatar share the template title's action.
            case R.id.feeds_header_avatar_img:
                if (templateInfo != null && templateInfo.getmTitle() != null) {
                    ActionProcessor.executeJsonAction(getContext(), templateInfo.getmTitle().getmAction());
                }
                break;
            case R.id.feeds_template_info_view_jump_txt:
                if (templateInfo != null && templateInfo.getmJump() != null) {
                    ActionProcessor.executeJsonAction(getContext(), templateInfo.getmJump().getmAction());
                    // Tracked as "link"; summary taps are tracked as "text" and picture taps as
                    // "image".
                    AnalyticsEvents.trackFeedClickCommonType(feedsInfo.getmId(),"link");
                }
                break;
            case R.id.feeds_template_info_view_summary_txt:
                if (templateInfo != null && templateInfo.getmSumary() != null) {
                    // A summary that has an action runs it. Otherwise the feed detail opens only
                    // if FeedsUtil.canShowMore allows it and a feed is bound.
                    if(!StringUtil.isEmpty(templateInfo.getmSumary().getmAction())) {
                        ActionProcessor.executeJsonAction(getContext(), templateInfo.getmSumary().getmAction());
                        AnalyticsEvents.trackFeedClickCommonType(feedsInfo.getmId(), "text");
                    }
                    else {
                        if(FeedsUtil.canShowMore(getContext())){
                            if(feedsInfo!=null){
                                openFeedsDetail(feedsInfo.getmId());
                            }
                        }
                    }
                }
                break;
            case R.id.feeds_template_info_view_over_summary_txt:
                if (templateInfo != null && templateInfo.getmOverSumary() != null) {
                    // The over-summary follows the same rule as the summary: run its action, or
                    // fall back to the feed detail.
                    if(!StringUtil.isEmpty(templateInfo.getmOverSumary().getmAction())) {
                        ActionProcessor.executeJsonAction(getContext(), templateInfo.getmOverSumary().getmAction());
                        AnalyticsEvents.trackFeedClickCommonType(feedsInfo.getmId(), "text");
                    }
                    else {
                        if(FeedsUtil.canShowMore(getContext())){
                            if(feedsInfo!=null){
                                openFeedsDetail(feedsInfo.getmId());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (templateInfo != null && templateInfo.getmPics() != null) {
            // The bound check is against the full picture list, which always has at least
            // numColumns entries, so every grid position passes.
            if (position < templateInfo.getmPics().getmPicList().size()) {
                ActionProcessor.executeJsonAction(getContext(), templateInfo.getmPics().getmPicList().get(position).getmAction());
                // The tracking call uses the inherited feedsInfo id, not the template's own data.
                AnalyticsEvents.trackFeedClickCommonType(feedsInfo.getmId(),"image");
            }
        }
    }



    /**
     * Returns true here. A subclass that returns false hides the title text in bindTitle.
     */
    public boolean isTitleVisible(){
        return true;
    }

    /**
     * When overridden to false, bindTitle hides the avatar even when the template has a title.
     */
    public boolean isAvatarVisible(){
        return true;
    }

    /**
     * When overridden to false, both bindTips and updateTipsVisibility hide the tips.
     */
    public boolean isTipsVisible(){
        return true;
    }

    @Override
    public void openFeedsDetail(String feedsID) {
        ActionPerformerFactory.performAction("feedsdetail", feedsID, getContext());
    }
}
