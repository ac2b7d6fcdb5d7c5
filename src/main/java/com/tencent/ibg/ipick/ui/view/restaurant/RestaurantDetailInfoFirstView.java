/*
 * Builds and refreshes the row of action buttons on a restaurant detail page. onFinishInflate
 * creates one RestaurantDetailActionButtonView per action type: the types come from the UI config
 * when it exists, otherwise thumb up, rating and collection. Each button is tagged with its
 * ShareOptionActionType. bind() stores a RestaurantSummary and calls refreshActionButtons, which
 * sets icons, checked flags and the rating count from the summary's user relation. toggleAction
 * flips one button's icon and checked flag locally for a logged-in user; clicks go to
 * InfoFirstClickListener.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareActionButtonConfig;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 这个用来放餐厅详情页当中的Button的View
 *
 */
public class RestaurantDetailInfoFirstView extends RelativeLayout implements DataViewBinder {
    /**
     * Copied from the summary in bind.
     */
    protected String restaurantId;
    protected RestaurantSummary summary;
    protected Context context;

    /**
     * Holds the action buttons; refreshActionButtons and toggleAction find a button by its
     * ShareOptionActionType tag.
     */
    private LinearLayout actionContainer;

    public RestaurantDetailInfoFirstView(Context context) {
        super(context);
        this.context = context;
    }

    public RestaurantDetailInfoFirstView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantDetailInfoFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.actionContainer = (LinearLayout) findViewById(R.id.restaurant_detail_info_firstview_actionbar);

        //获得餐厅详情页的菜单信息
        UIShareActionButtonConfig uiShareAction = LogicManagerProvider.getUiConfigLogicManager().getShareActionButtonConfig();

        ShareOptionActionType[] buttons = new ShareOptionActionType[]{
                ShareOptionActionType.ACTION_THUMB_UP,
                ShareOptionActionType.ACTION_RATING,
                ShareOptionActionType.ACTION_COLLECTION
        };

        if (uiShareAction != null) {
            buttons = uiShareAction.getmMainButtons();
        }

        for (int i = 0; i < buttons.length; i++) {
            RestaurantDetailActionButtonView v = new RestaurantDetailActionButtonView(getContext());
            // Width MATCH_PARENT with weight 1 gives each button an equal share of the row, so
            // three buttons get a third each.
            LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            // Set up before being added. The refreshActionButtons call inside therefore skips this
            // new button, and with no summary bound yet it changes nothing.
            setupActionButton(buttons[i], v);
            actionContainer.addView(v, ap);
        }
    }

    /**
     * 拼装按钮View
     *
     * @param actionType
     * @param actionButtonView
     */
    private void setupActionButton(ShareOptionActionType actionType, RestaurantDetailActionButtonView actionButtonView) {
        //拼装一个点赞的Button
        if (ShareOptionActionType.ACTION_THUMB_UP.equals(actionType)) {
            // setButton's first argument becomes the button's view id. The checked flag comes from
            // the user relation when a summary is already bound.
            actionButtonView.setButton(R.id.restaurantdetail_thumb_up_btn, LocaleUtils.getString(R.string.app_common_like), R.drawable.detail_icon_like_n);
            RestaurantUserRelation userRelation = getUserRelation();

            if (userRelation != null) {
                actionButtonView.setChecked(userRelation.isThumbUp());
            }
        } else if (ShareOptionActionType.ACTION_RATING.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_comment_btn, LocaleUtils.getString(R.string.restaurant_detail_rate), R.drawable.detail_icon_comment);
        } else if (ShareOptionActionType.ACTION_COLLECTION.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_favorite_btn, LocaleUtils.getString(R.string.restaurant_detail_collection), R.drawable.detail_icon_bookmark);
            RestaurantUserRelation userRelation = getUserRelation();

            if (userRelation != null) {
                actionButtonView.setChecked(userRelation.ismIsfavorite());
            }
        } else if (ShareOptionActionType.ACTION_CHECKIN.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_checkin_btn, LocaleUtils.getString(R.string.app_common_checkin), R.drawable.detail_icon_checkin);
            RestaurantUserRelation userRelation = getUserRelation();

            if (userRelation != null) {
                actionButtonView.setChecked(userRelation.ismHasbeen());
            }
        } else if (ShareOptionActionType.ACTION_PARTY.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_partybating_btn, LocaleUtils.getString(R.string.app_common_partybook), R.drawable.detail_icon_bill);
        } else if (ShareOptionActionType.ACTION_COMMENT.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_comment_camera_btn, LocaleUtils.getString(R.string.restaurant_detail_comment), R.drawable.detail_icon_comment);
        } else if (ShareOptionActionType.ACTION_PHOTOS.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_photo_camera_btn, LocaleUtils.getString(R.string.app_common_photos), R.drawable.detail_icon_comment);
        } else if (ShareOptionActionType.ACTION_REPORT_RESTAURANT.equals(actionType)) {
            actionButtonView.setButton(R.id.restaurantdetail_report_btn, LocaleUtils.getString(R.string.report_title), R.drawable.detail_icon_bookmark);
        } else {
            // Types not matched above get the more-button id, with the party-booking label and the
            // bookmark icon.
            actionButtonView.setButton(R.id.restaurantdetail_more_btn, LocaleUtils.getString(R.string.app_common_partybook), R.drawable.detail_icon_bookmark);
        }

        // This tag is the only link that refreshActionButtons and toggleAction use to match a
        // button with its action type.
        actionButtonView.setTag(actionType);
        refreshActionButtons();
        actionButtonView.setOnClickListener(actionClickListener);
    }


    /**
     * Does nothing without a user relation. Rating shows the summary's comment count rather than a
     * checked state, and other types are left unchanged.
     */
    private void refreshActionButton(ShareOptionActionType actionType, RestaurantDetailActionButtonView actionButtonView) {
        //更新按钮的状态
        RestaurantUserRelation userRelation = getUserRelation();

        if (userRelation != null) {
            if (ShareOptionActionType.ACTION_THUMB_UP.equals(actionType)) {
                //如果是点赞的话，则处理点赞成功或者取消时的状态
                actionButtonView.setIcon(userRelation.isThumbUp() ? R.drawable.detail_icon_liked : R.drawable.detail_icon_like_n);
                actionButtonView.setChecked(userRelation.isThumbUp());
            } else if (ShareOptionActionType.ACTION_RATING.equals(actionType)) {
                //如果是评分的话，则打分后更新评分总数
                if (summary != null) {
                    actionButtonView.setCount(summary.getmCommentNum());
                }
            } else if (ShareOptionActionType.ACTION_CHECKIN.equals(actionType)) {
                actionButtonView.setIcon(userRelation.ismHasbeen() ? R.drawable.detail_icon_checked : R.drawable.detail_icon_checkin);
                actionButtonView.setChecked(userRelation.ismHasbeen());
            } else if (ShareOptionActionType.ACTION_COLLECTION.equals(actionType)) {
                actionButtonView.setIcon(userRelation.ismIsfavorite() ? R.drawable.detail_icon_bookmarked : R.drawable.detail_icon_bookmark);
                actionButtonView.setChecked(userRelation.ismIsfavorite());
            }
        }
    }

    /**
     * 点赞之后，需要更新该按钮的状态
     *
     * @param actionType
     */
    public void toggleAction(ShareOptionActionType actionType) {
        // Without a logged-in user nothing changes.
        boolean currentUserIsLogin = LogicManagerProvider.getAccountLogicManager().isLoggedIn();

        if (currentUserIsLogin) {
            RestaurantDetailActionButtonView actionButtonView = null;
            int len = this.actionContainer.getChildCount();

            // If several buttons share the type, the last one in the row is the one updated.
            for (int i = 0; i < len; i++) {
                View view = this.actionContainer.getChildAt(i);
                Object tagObject = view.getTag();

                if (view instanceof RestaurantDetailActionButtonView && tagObject instanceof ShareOptionActionType) {
                    ShareOptionActionType buttonActionType = (ShareOptionActionType) tagObject;

                    //对指定的按钮进行状态的更新处理
                    if (buttonActionType == actionType) {
                        actionButtonView = (RestaurantDetailActionButtonView) view;
                    }
                }
            }

            if (actionButtonView != null) {
                // actionType is non-null here, because a match needs a non-null tag that is == to
                // it. The icon is chosen from the state before the flip: an unchecked thumb-up
                // gets the liked _p icon and becomes checked. Rating only swaps the icon and never
                // flips its flag; unlisted types are left as they are.
                switch (actionType) {
                    case ACTION_THUMB_UP:
                        actionButtonView.setIcon(!actionButtonView.isChecked() ? R.drawable.detail_icon_liked_p : R.drawable.detail_icon_liked_n);
                        actionButtonView.setChecked(!actionButtonView.isChecked());
                        break;

                    case ACTION_RATING:
                        actionButtonView.setIcon(!actionButtonView.isChecked() ? R.drawable.detail_icon_checked_p : R.drawable.detail_icon_checked_n);
                        break;

                    case ACTION_CHECKIN:
                        actionButtonView.setIcon(!actionButtonView.isChecked() ? R.drawable.detail_icon_checkin_p : R.drawable.detail_icon_checkin_n);
                        actionButtonView.setChecked(!actionButtonView.isChecked());
                        break;

                    case ACTION_COLLECTION:
                        actionButtonView.setIcon(!actionButtonView.isChecked() ? R.drawable.detail_icon_bookmark_p : R.drawable.detail_icon_bookmark_n);
                        actionButtonView.setChecked(!actionButtonView.isChecked());
                        break;
                }
            }
        }
    }

    /**
     * 获得餐厅相对于用户的关系数据
     *
     * @return
     */
    private RestaurantUserRelation getUserRelation() {
        // Without a summary there is no relation, so refresh and setup leave the buttons' state
        // alone.
        if (summary == null) {
            return null;
        }

        return summary.getmUserRelation();
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Items that are not a RestaurantSummary are ignored and the previous summary is kept.
        if (dataViewItem instanceof RestaurantSummary) {
            this.summary = (RestaurantSummary) dataViewItem;

            if (this.summary != null) {
                this.restaurantId = this.summary.getmRestaurantId();
                // Refreshing after the summary is stored lets each button show the new relation
                // and comment count.
                refreshActionButtons();
            }
        }
    }

    /**
     * Field initializers run during construction, so this listener exists before onFinishInflate
     * attaches it to each button.
     */
    protected View.OnClickListener actionClickListener = new InfoFirstClickListener(this);
    /**
     * Share-dialog callback created with this view.
     */
    protected ShareDialogListener shareListener = new InfoFirstShareListener(this);

    /**
     * 刷新菜单按钮的状态
     */
    public void refreshActionButtons() {
        // Only children that are action buttons tagged with an action type are refreshed; any
        // other child is skipped.
        int len = this.actionContainer.getChildCount();

        for (int i = 0; i < len; i++) {
            View view = this.actionContainer.getChildAt(i);
            Object tagObject = view.getTag();

            if (view instanceof RestaurantDetailActionButtonView && tagObject instanceof ShareOptionActionType) {
                ShareOptionActionType actionType = (ShareOptionActionType) tagObject;
                refreshActionButton(actionType, (RestaurantDetailActionButtonView) view);
            }
        }
    }
}
