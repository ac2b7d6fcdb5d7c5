/*
 * The header of the user page. bind takes a UserDetail and keeps its user info and menu list;
 * refreshView then switches between a logged-in layout (avatar, nick and menu grid) and a
 * logged-out login panel. Clicks on the avatar, nick and login panel go through onClick, which
 * opens the profile editor or the login dialog. The same handler also covers toolbar button ids,
 * which reach it only if another view registers this as their listener. The logged-in state is
 * read from the account manager at each call, not from the bound data.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserMenuItem;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.activity.user.profile.AccountInfoEditorActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.mobileanalytics.library.util.DeviceInfo;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class UserDetailView
extends RelativeLayout
implements View.OnClickListener,
DataViewBinder {
    protected UserDetail userDetail = null;
    protected UserInfo userInfo = null;
    protected RelativeLayout loginPanel = null;
    protected GridView menuGrid = null;
    protected RoundImageView avatarView = null;
    protected TextView nickText = null;
    protected ImageView loginIcon = null;
    /**
     * Shared with the grid adapter and replaced on every bind.
     */
    protected List<UserMenuItem> menuItems = null;
    /**
     * Created on the first logged-in refresh that has user info, then reused.
     */
    protected UserMenuAdapter menuAdapter = null;
    /**
     * Kept from construction; openProfileEditor casts it to Activity, so this view must be built
     * with an Activity context.
     */
    protected Context context = null;

    public UserDetailView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public UserDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public UserDetailView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.menuGrid = (GridView)this.findViewById(R.id.user_page_menu_grid);
        this.avatarView = (RoundImageView)this.findViewById(R.id.user_pager_header_avatar_image);
        this.nickText = (TextView)this.findViewById(R.id.user_pager_header_nick_text);
        this.loginPanel = (RelativeLayout)this.findViewById(R.id.user_page_login_panel);
        this.nickText.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        this.loginPanel.setOnClickListener(this);
        this.loginIcon = (ImageView)this.findViewById(R.id.user_page_login_icon);
    }

    private void refreshView() {
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            if (this.userInfo != null) {
                // Column count comes from the bound detail; userDetail is set here because bind
                // assigns it in the same step as userInfo.
                this.menuGrid.setNumColumns(this.userDetail.getmMenuColumn());
                this.menuGrid.setVisibility(View.VISIBLE);
                this.loginPanel.setVisibility(View.GONE);
                this.loginIcon.setVisibility(View.GONE);
                this.avatarView.setVisibility(View.VISIBLE);
                this.avatarView.loadImage(this.userInfo.getmIconurl(), LocaleUtils.getDrawable(R.drawable.login));
                this.nickText.setText(this.userInfo.getmNick());
                // The adapter is built once with the first list, and later binds pass it the new
                // list through setMenuItems.
                if (this.menuAdapter == null) {
                    this.menuAdapter = new UserMenuAdapter(this, this.menuItems);
                    this.menuGrid.setAdapter(this.menuAdapter);
                }
                this.menuAdapter.setMenuItems(this.menuItems);
            }
            // When logged in without user info, an adapter left from an earlier bind is still
            // refreshed; with no adapter yet, nothing happens.
            if (this.menuAdapter != null) {
                this.menuAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            this.menuGrid.setVisibility(View.GONE);
            this.loginPanel.setVisibility(View.VISIBLE);
            this.loginIcon.setVisibility(View.VISIBLE);
            this.avatarView.setVisibility(View.GONE);
            // When logged out, the nick text doubles as the login/register prompt.
            this.nickText.setText(LocaleUtils.getString(R.string.login_register));
            // The login panel fills the screen below the top toolbar.
            int panelHeight = DeviceInfo.getScreenHeight(this.context) - LocaleUtils.getDimensionPixelSize(R.dimen.top_toolbar_height);
            // For example, a 1920-pixel screen with a 144-pixel toolbar gives a 1776-pixel panel.
            this.loginPanel.getLayoutParams().height = panelHeight;
        }
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem != null && dataViewItem instanceof UserDetail) {
            this.userDetail = (UserDetail)dataViewItem;
            this.userInfo = this.userDetail.getmUserInfo();
            this.menuItems = this.userDetail.getmUserMenuList();
            // Other item types are ignored; a matching item replaces all three fields before the
            // view is redrawn.
            this.refreshView();
        }
    }

    protected void openProfileEditor(UserInfo userInfo) {
        Intent intent = new Intent(this.context, AccountInfoEditorActivity.class);
        // Opened for a result with request code 10, so the outcome comes back to the hosting
        // activity's onActivityResult.
        intent.putExtra("KEY_USER_ID", userInfo.getmUserId());
        ((Activity)this.context).startActivityForResult(intent, 10);
    }

    protected void openSettings() {
        Intent intent = new Intent(this.getContext(), SettingActivity.class);
        this.getContext().startActivity(intent);
    }

    protected void openMessages() {
        // The message screen opens through the dispatcher with no parameter.
        ActionPerformerFactory.performAction("message", null, this.getContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_pager_header_avatar_image: 
            case R.id.user_pager_header_nick_text: {
                if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
                    String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
                    // The profile editor opens only if the user manager has info for this id, but
                    // the header click is reported whenever the user is logged in.
                    UserInfo userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
                    if (userInfo != null) {
                        this.openProfileEditor(userInfo);
                    }
                    LogicManagerProvider.getStatLogicManager().reportProfileHeaderClick();
                }
                return;
            }
            case R.id.user_page_login_panel: {
                // A tap on the login panel shows the login dialog.
                LoginDialogBuilder.with(this.context).show();
                return;
            }
            case R.id.right_toolbar_button1: {
                this.openSettings();
                return;
            }
            // Either of the two toolbar button ids opens messages.
            case R.id.right_toolbar_button2: 
            case R.id.right_toolbar_button3: {
                this.openMessages();
                return;
            }
            default: {
                return;
            }
        }
    }
}
