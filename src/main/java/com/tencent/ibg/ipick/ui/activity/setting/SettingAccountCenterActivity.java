/*
 * Lets the user bind and unbind social accounts. The rows come from the login page config's
 * platform list, or default to WeChat and Facebook when there is no list. Each row is marked bound
 * when a loaded account's type matches its tag, and a hint row is added last. Tapping a non-hint
 * row opens AccountBindPopup with the row's type, label and bound state; onItemAction then either
 * asks the user to confirm an unbind or starts that platform's authorization. Authorization
 * callbacks bind through the account logic manager, and every bind or unbind success calls
 * refreshAccounts, whose result rebuilds the rows.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.facebook.FacebookPublishDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.logic.account.manager.AccountBindListener;
import com.tencent.ibg.ipick.logic.uiconfig.module.UILoginPageConfig;
import com.tencent.ibg.ipick.path.PathAuthListener;
import com.tencent.ibg.ipick.path.PathAuthService;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory.LoginPlatform;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.wxapi.WXAuthManager;
import com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SettingAccountCenterActivity extends BaseAppActivity implements AdapterView.OnItemClickListener
        , FacebookAuthResultDelegate, FacebookPublishDelegate, AccountBindListener, PathAuthListener
        , NoResultClickDelegate, WXAuthResultDelegate {

    /**
     * Identifies the platform a row acts on; value() exposes the numbers 0 to 3.
     */
    public enum ItemDataType {
        DATA_DEFAULT(0),
        DATA_WECHAT(1),
        DATA_FACEBOOK(2),
        DATA_PATH(3);

        private int value;

        ItemDataType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * TYPE_HINT marks the closing explanation row, which onItemClick ignores.
     */
    public enum ItemViewType {
        TYPE_DEFAULT,
        TYPE_HINT,
    }

    protected ListView accountList;
    private AccountCenterAdapter accountAdapter;
    /**
     * initList hands this same list instance to the adapter. buildItems clears and refills it in
     * place, so replacing the list with a new one would leave the adapter showing the old rows.
     */
    private List<AccountCenterItem> itemList;
    /**
     * Holds the accounts from the last query; markBoundAccount reads it to set the bound flags.
     */
    protected List<GamAccountInfo> accountInfos;
    protected UILoginPageConfig loginPageConfig;
    protected AccountBindPopup actionHandler;

    protected NoResultView noResultView;

    protected NavigationBar navigationBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account_center);
        initNavigation();
        noResultView = (NoResultView)findViewById(R.id.setting_account_center_no_result);
        noResultView.setClickDelegate(this);
        itemList = new ArrayList<AccountCenterItem>();
        loginPageConfig = LogicManagerProvider.getUiConfigLogicManager().getLoginPageConfig();
        accountInfos = LogicManagerProvider.getAccountLogicManager().getGamAccounts();
        // The list starts empty. Rows appear once the query started by refreshAccounts returns
        // through onBindAccountsLoaded.
        initList();
        // Created before any row can be clicked, because onItemClick uses it.
        initActionHandler();
        refreshAccounts();
    }

    /**
     * Rebuilds every row from scratch, so the bound flags come only from the current accountInfos.
     * Example: a config listing Facebook and Path, with a bound Facebook account, yields Facebook
     * (bound), Path (unbound), then the hint row. With no config, or a config with no platform
     * list, it yields WeChat, Facebook and the hint row.
     */
    private List<AccountCenterItem> buildItems() {
        itemList.clear();
        if (loginPageConfig != null) {
            LoginPlatform[] pNames = loginPageConfig.getmPlatformList();
            if (pNames != null) {
                for (int i = 0; i < pNames.length; i++) {
                    AccountCenterItem item = createItem(pNames[i]);
                    itemList.add(item);
                }
            } else {
                addSocialItems();
            }
        } else {
            addSocialItems();
        }

        // The hint row has no icon, starts unbound and has an empty tag, and markBoundAccount is
        // never run on it.
        AccountCenterItem hintItem = new AccountCenterItem(this, ItemDataType.DATA_DEFAULT
            , ItemViewType.TYPE_HINT, LocaleUtils.getString(R.string.setting_account_center_hint)
            , 0, false, "");

        itemList.add(hintItem);

        return itemList;
    }

    public void addSocialItems() {
        AccountCenterItem wechatItem = new AccountCenterItem(this
            , ItemDataType.DATA_WECHAT, ItemViewType.TYPE_DEFAULT
            , LocaleUtils.getString(R.string.wechat)
            , R.drawable.login_wechat_icon, false
            , "wechat");

        markBoundAccount(wechatItem);

        itemList.add(wechatItem);

        AccountCenterItem facebookItem = new AccountCenterItem(this
            , ItemDataType.DATA_FACEBOOK, ItemViewType.TYPE_DEFAULT
            , LocaleUtils.getString(R.string.facebook)
            , R.drawable.login_facebook_icon, false
            , "facebook");

        markBoundAccount(facebookItem);

        itemList.add(facebookItem);
    }

    /**
     * Compares the row's tag with each account's type after trimming surrounding whitespace, so a
     * type of " wechat " marks the "wechat" row. It only ever sets flags to true and relies on
     * freshly built rows starting unbound. Null entries in the list are skipped.
     */
    private void markBoundAccount(AccountCenterItem item) {
        if (accountInfos != null) {
            for (int i = 0; i < accountInfos.size(); i++) {
                GamAccountInfo info = accountInfos.get(i);
                if (info != null && item.getTag() != null && item.getTag().equals(info.getmType().trim())) {
                    item.setAccountInfo(info);
                    item.setBound(true);
                }
            }
        }
    }

    private AccountCenterItem createItem(LoginPlatform pName) {
        AccountCenterItem item = null;
        // Each case builds a row whose tag, icon and label match the platform; markBoundAccount
        // then marks the row from the loaded accounts.
        switch(pName) {
            case PLATFORM_FACEBOOK:
                item = new AccountCenterItem(this, ItemDataType.DATA_FACEBOOK
                    , ItemViewType.TYPE_DEFAULT, LocaleUtils.getString(R.string.facebook)
                    , R.drawable.login_facebook_icon, false, "facebook");
                break;
            case PLATFORM_WECHAT:
                item = new AccountCenterItem(this, ItemDataType.DATA_WECHAT
                    , ItemViewType.TYPE_DEFAULT, LocaleUtils.getString(R.string.wechat)
                    , R.drawable.login_wechat_icon, false, "wechat");
                markBoundAccount(item);
                break;
            case PLATFORM_PATH:
                item = new AccountCenterItem(this, ItemDataType.DATA_PATH
                    , ItemViewType.TYPE_DEFAULT, LocaleUtils.getString(R.string.path)
                    , R.drawable.login_path_icon, false, "path");
                break;
            default:
                break;
        }
        markBoundAccount(item);

        return item;
    }

    private void initList() {
        accountList = (ListView)findViewById(R.id.setting_account_list);
        accountAdapter = new AccountCenterAdapter(this, itemList);
        accountList.setAdapter(accountAdapter);
        accountList.setOnItemClickListener(this);
    }

    private void initActionHandler() {
        actionHandler = new AccountBindPopup(this);
    }

    //初始化Navigation
    protected void initNavigation() {

        navigationBar = (NavigationBar) this.findViewById(R.id.navigation);

        //标题
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.account_center));

        //返回
        View leftView = NavigationItemFactory.createView(
                this, NavigationItemType.IC_BACK_WHITE);

        navigationBar.setLeftView(leftView);
        // The back item's click goes to AccountCenterFinishListener.
        navigationBar.setLeftClickListener(new AccountCenterFinishListener(this));
    }

    @Override
    public void onCodeReceived(String code) {
        // The Path authorization code is passed to the account manager's Path binding, and the
        // outcome arrives at onPathBound or onPathBindFailed.
        LogicManagerProvider.getAccountLogicManager().bindPath(code, this);
    }

    @Override
    public void onAuthCancelled() {
        showAuthError();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes itemList directly, which works because the adapter wraps the same list.
        AccountCenterItem item = itemList.get(position);
        if (!(item.getViewType() == ItemViewType.TYPE_HINT)) {
            actionHandler.show(item.getDataType(), item.getText(), item.isBound());
        }
    }

    protected void authWechat() {
        /// 微信认证
        boolean authResult = WXAuthManager.shareManager().auth(this);
        // A false result means authorization could not start, so a fail dialog is shown; otherwise
        // the code comes back through onWXAuthSuccess.
        if (!authResult) {
            showFailDialog(LocaleUtils.getString(R.string.auth_wechat_error));
        }
    }

    protected void authFacebook() {
        FacebookAuthManager.shareManager().auth(this, this);
        // The publish delegate receives the three onFBRequestPublish callbacks, and each of them
        // binds with the current token. Binding therefore goes ahead whether the publish
        // permission was granted, cancelled or failed.
        FacebookAuthManager.shareManager().setmPublishDelegate(this);
    }
    protected void authPath() {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        // The code arrives at onCodeReceived, which binds Path; a cancelled authorization goes to
        // onAuthCancelled.
        PathAuthService.getInstance().authorize(this, this);
    }

    @Override
    public void onBindAccountsLoaded(final List<GamAccountInfo> infos) {
        dismissDialog();
        // A null list means no data came back: the empty view shows its DEFAULT state and the rows
        // are left unchanged.
        if (infos != null) {
            noResultView.setVisibility(View.GONE);
            accountInfos = infos;
            buildItems();
            accountAdapter.notifyDataSetChanged();
        } else {
            noResultView.setVisibility(View.VISIBLE);
            noResultView.applyResultType("DEFAULT");
        }
    }

    @Override
    public void onBindAccountsFailed() {
        showFailDialog(LocaleUtils.getString(R.string.load_bind_account_failed));
        // Clears the rows so the list is empty behind the REQUEST_FAIL view. Tapping that view
        // calls onActionClick, which queries the accounts again.
        itemList.clear();
        accountAdapter.notifyDataSetChanged();
        noResultView.setVisibility(View.VISIBLE);
        noResultView.applyResultType("REQUEST_FAIL");
    }

    /**
     * Receives a row's type and bound state. A bound row maps to the same account id string used
     * as row tags and goes to confirmUnbind; an unbound row starts that platform's authorization.
     */
    public void onItemAction(ItemDataType type, boolean isBound) {
        String accountId = "";
        if (isBound) {
            switch(type) {
                case DATA_FACEBOOK:
                    accountId = "facebook";
                    break;
                case DATA_WECHAT:
                    accountId = "wechat";
                    break;
                case DATA_PATH:
                    accountId = "path";
                    break;
                default:
                    break;
            }
            confirmUnbind(accountId);
        } else {
            switch(type) {
                case DATA_FACEBOOK:
                    authFacebook();
                    break;
                case DATA_WECHAT:
                    authWechat();
                    break;
                case DATA_PATH:
                    authPath();
                default:
                    break;
            }
        }
    }

    public void confirmUnbind(final String accountId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LocaleUtils.getString(R.string.unbind_could_not));
        // Confirm passes the account id to AccountUnbindDialogListener; cancel has no listener and
        // only closes the dialog.
        builder.setPositiveButton(LocaleUtils.getString(R.string.dialog_confirm)
            , new AccountUnbindDialogListener(this, accountId));
        builder.setNegativeButton(LocaleUtils.getString(R.string.dialog_cancel), null);
        builder.show();
    }

    /**
     * Counts the rows marked bound. The hint row is created unbound, so it never adds to the
     * count.
     */
    public int countBoundItems() {
        int boundCount = 0;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                AccountCenterItem tmp = itemList.get(i);
                if (tmp.isBound()) {
                    boundCount++;
                }
            }
            return boundCount;
        }
        return boundCount;
    }
    ////  微信认证回调 /////
    @Override
    public void onWXAuthSuccess(String code) {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        // The WeChat code is bound with this activity as listener, so the outcome reaches
        // onWechatBound or onWechatBindFailed.
        LogicManagerProvider.getAccountLogicManager().bindWechat(code, this);
    }
    private void showAuthError() {
        showFailDialog(LocaleUtils.getString(R.string.auth_error));
    }
    @Override
    public void onWXAuthUserCancel() {
        showAuthError();
    }

    @Override
    public void onWXAuthUserDeny() {
        showAuthError();
    }

    @Override
    public void onWXAuthOtherError() {
        showAuthError();
    }

    //// Facebook 操作回调 /////
    @Override
    public void onFBAuthSuccess(String code) {

    }

    @Override
    public void onFBAuthUserCancel() {
        showAuthError();
    }

    @Override
    public void onFBAuthOtherError() {
        showAuthError();
    }

    @Override
    public void onFBRequestPublishSuccess() {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        String token = FacebookAuthManager.shareManager().getToken();
        LogicManagerProvider.getAccountLogicManager().bindFacebook(token, this);
    }

    @Override
    public void onFBRequestPublishCancel() {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        String token = FacebookAuthManager.shareManager().getToken();
        LogicManagerProvider.getAccountLogicManager().bindFacebook(token, this);
    }

    @Override
    public void onFBRequestPublishError() {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        String token = FacebookAuthManager.shareManager().getToken();
        LogicManagerProvider.getAccountLogicManager().bindFacebook(token, this);
    }

    @Override
    public void onFacebookBound() {
        refreshAccounts();
        showSuccessDialog(LocaleUtils.getString(R.string.account_bound));
        // After a Facebook bind, the account manager is told the permission is granted, with no
        // callback.
        LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(true, null);
    }

    @Override
    public void onFacebookBindFailed(String reason) {
        // A null reason falls back to the generic binding-failed text; the Path and WeChat failure
        // handlers do the same.
        showFailDialog(reason == null?LocaleUtils.getString(R.string.account_binding_failed):reason);
    }

    @Override
    public void onPathBound() {
        refreshAccounts();
        showSuccessDialog(LocaleUtils.getString(R.string.account_bound));
    }

    @Override
    public void onPathBindFailed(String reason) {
        showFailDialog(reason == null?LocaleUtils.getString(R.string.account_binding_failed):reason);
    }

    @Override
    public void onWechatBound() {
        refreshAccounts();
        showSuccessDialog(LocaleUtils.getString(R.string.account_bound));
    }

    @Override
    public void onWechatBindFailed(String reason) {
        showFailDialog(reason == null?LocaleUtils.getString(R.string.account_binding_failed):reason);
    }

    @Override
    public void onAccountUnbound(String accountId) {
        refreshAccounts();
        showSuccessDialog(LocaleUtils.getString(R.string.unbind_success));
    }

    @Override
    public void onUnbindFailed(String accountId, String reason) {
        // Uses the same null fallback, with the unbind-failed text.
        showFailDialog(reason == null?LocaleUtils.getString(R.string.unbind_failed):reason);
    }

    /**
     * Shows a progress dialog and queries the bound accounts. onBindAccountsLoaded dismisses the
     * dialog and rebuilds the rows; onBindAccountsFailed shows the failure view. Called at
     * startup, after each bind or unbind, and on retry.
     */
    private void refreshAccounts() {
        showProgressDialog(LocaleUtils.getString(R.string.account_binding));
        LogicManagerProvider.getAccountLogicManager().queryBindAccounts(this);
    }

    @Override
    public void onActionClick() {
        refreshAccounts();
    }

}
