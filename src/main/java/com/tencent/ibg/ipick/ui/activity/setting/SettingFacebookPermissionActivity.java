/*
 * Shows one toggle icon for the Facebook publish permission and keeps it in step with the value
 * the account manager reports. onCreate draws the icon from the locally known permission, then
 * checkPermission asks the account manager again; its callbacks set isShared and redraw the icon.
 * A failed update carrying one of three listed error codes sends the user through Facebook
 * authorization, and a successful authorization retries the update with sharing turned on.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.facebook.FacebookPublishDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.FacebookPermissionListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class SettingFacebookPermissionActivity extends BaseAppActivity implements FacebookPublishDelegate, FacebookPermissionListener{

    protected NavigationBar navigationBar;
    protected ImageView shareIcon;
    /**
     * Current on/off state; updateShareIcon draws from it and failure messages choose their
     * wording by it.
     */
    protected boolean isShared;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_facebook_permission);

        initNavigationBar();

        shareIcon = (ImageView)findViewById(R.id.facebook_permission_icon);
        // The local value gives the icon a state before the query in checkPermission returns.
        isShared=LogicManagerProvider.getAccountLogicManager().hasPublishPermission();
        updateShareIcon();

        shareIcon.setOnClickListener(new FacebookPermissionClickListener2(this));

        checkPermission();
    }

    protected void initNavigationBar()
    {

        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.facebook_setting));
        View leftView = NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(leftView);

        // Back is handled by FacebookPermissionClickListener rather than the shared
        // NavigationBackListenerFactory listener.
        navigationBar.setLeftClickListener(new FacebookPermissionClickListener(this));
    }

    protected void updateShareIcon(){
        shareIcon.setImageDrawable(LocaleUtils.getDrawable(isShared ? R.drawable.facebook_permission_on : R.drawable.facebook_permission_off));
    }

    /**
     * The progress dialog shown here is dismissed by onPermissionQueried.
     */
    protected void checkPermission(){
        showProgressDialog(LocaleUtils.getString(R.string.loading));
        LogicManagerProvider.getAccountLogicManager().queryFacebookPermission(this);
    }

    protected void requestPermission(boolean enabled){
        showProgressDialog(LocaleUtils.getString(R.string.loading));
        LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(enabled, this);
    }


    @Override
    public void onPermissionQueried(boolean enabled) {
        dismissDialog();
        isShared = enabled;
        updateShareIcon();
    }

    @Override
    public void onPermissionQueryFailed() {
        showFailDialog(LocaleUtils.getString(R.string.alert_title_error));
    }


    @Override
    public void onPermissionUpdated(boolean enabled) {
        dismissDialog();
        isShared = enabled;
        updateShareIcon();
    }

    @Override
    public void onPermissionUpdateFailed( int erroCode) {
        // For codes 1501, 1502 and 1503 the progress dialog closes, Facebook authorization starts,
        // and this activity becomes the publish delegate to hear the outcome. Any other code shows
        // a failure message chosen by isShared, which still holds the state from before the
        // attempted change.
        if(erroCode==1503 || erroCode==1502 || erroCode==1501) {
            dismissDialog();
            FacebookAuthManager.shareManager().auth(this, null);
            FacebookAuthManager.shareManager().setmPublishDelegate(this);
        }else{
            showFailDialog(LocaleUtils.getString(isShared ? R.string.facebook_permission_on_failure : R.string.facebook_permission_off_failure));
        }
    }


    @Override
    public void onFBRequestPublishSuccess() {
        // This path always asks for sharing to be enabled, whatever change was first attempted.
        requestPermission(true);
    }

    @Override
    public void onFBRequestPublishCancel() {
        // Cancel and error both show the off-failure message.
        showFailDialog(LocaleUtils.getString(R.string.facebook_permission_off_failure));
    }

    @Override
    public void onFBRequestPublishError() {
        showFailDialog(LocaleUtils.getString(R.string.facebook_permission_off_failure));
    }
}
