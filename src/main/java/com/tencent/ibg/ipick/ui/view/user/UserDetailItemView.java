/*
 * A user-page menu cell. bind shows a UserMenuItem's count and resource name. A click anywhere on
 * the cell routes on the item's type: it either starts an activity with the current user id and
 * counts, or dispatches a named action through ActionPerformerFactory. The bound item is kept in
 * menuItem and read at click time, so bind must run before the cell is clicked.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.user.database.module.UserMenuItem;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.blog.FollowBloggerListActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyListActivity;
import com.tencent.ibg.ipick.ui.activity.user.UserCollectListActivity;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserDetailItemView
extends RelativeLayout
implements View.OnClickListener,
DataViewBinder {
    protected TextView countText = null;
    protected TextView nameText = null;
    protected UserMenuItem menuItem = null;
    /**
     * Kept from construction and passed to the action dispatchers; the branches that start
     * activities use getContext() instead.
     */
    protected Context context = null;

    public UserDetailItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public UserDetailItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public UserDetailItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.countText = (TextView)this.findViewById(R.id.user_page_resource_count_text);
        this.nameText = (TextView)this.findViewById(R.id.user_page_resource_name_text);
        // The cell itself is the click target, so tapping anywhere on it runs onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Null and other item types are ignored, leaving the previous item and texts in place.
        if (dataViewItem != null && dataViewItem instanceof UserMenuItem) {
            this.menuItem = (UserMenuItem)dataViewItem;
            if (this.menuItem != null) {
                // Concatenating with an empty string hands setText text rather than a raw number,
                // and a null name shows as the word null.
                this.countText.setText("" + this.menuItem.getmSum());
                this.nameText.setText("" + this.menuItem.getResourceName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A type that matches none of the cases does nothing.
        switch (this.menuItem.getmType()) {
            case party: {
                Intent intent = new Intent(this.getContext(), PartyListActivity.class);
                // Opens the party list for the signed-in user, with the item's created and replied
                // counts under these keys.
                intent.putExtra("KEY_USER_ID", LogicManagerProvider.getAccountLogicManager().getUserId());
                intent.putExtra("KEY_PARTY_CREATE_NUM", this.menuItem.getPartyCreateNum());
                intent.putExtra("KEY_PARTY_REPLY_NUM", this.menuItem.getPartyReplyNum());
                this.getContext().startActivity(intent);
                return;
            }
            case photo: {
                // Photo, checkin, feeds and coupon differ only in the action name given to the
                // dispatcher, along with the current user id and the constructor context.
                ActionPerformerFactory.performAction("user_rest_photo_list", LogicManagerProvider.getAccountLogicManager().getUserId(), this.context);
                return;
            }
            case checkin: {
                ActionPerformerFactory.performAction("user_rest_checkin_list", LogicManagerProvider.getAccountLogicManager().getUserId(), this.context);
                return;
            }
            case feeds: {
                ActionPerformerFactory.performAction("userfeeds", LogicManagerProvider.getAccountLogicManager().getUserId(), this.context);
                return;
            }
            case coupon: {
                ActionPerformerFactory.performAction("user_rest_coupon_list", LogicManagerProvider.getAccountLogicManager().getUserId(), this.context);
                return;
            }
            case favorite: {
                // Opens the collection list with the restaurant and review bookmark counts, under
                // the same keys UserPageGroupHead sends.
                Intent intent = new Intent(this.getContext(), UserCollectListActivity.class);
                intent.putExtra("KEY_USER_ID", LogicManagerProvider.getAccountLogicManager().getUserId());
                intent.putExtra("KEY_BOOKMARK_REST_NUM", this.menuItem.getRestaurantBookmarkNum());
                intent.putExtra("KEY_BOOKMARK_REVIEW_NUM", this.menuItem.getReviewBookmarkNum());
                this.getContext().startActivity(intent);
                return;
            }
            case follow: {
                // Follow opens the followed-blogger list with no extras.
                Intent intent = new Intent(this.getContext(), FollowBloggerListActivity.class);
                this.getContext().startActivity(intent);
                return;
            }
            case score: {
                if (this.menuItem == null) return;
                // Score runs the item's own JSON action string rather than a fixed action name.
                String string2 = this.menuItem.getAction();
                ActionProcessor.executeJsonAction(this.context, string2);
                return;
            }
        }
    }
}
