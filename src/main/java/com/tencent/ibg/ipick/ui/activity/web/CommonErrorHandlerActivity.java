/*
 * Activity that exists only to react to an error code passed in its intent, handling it at once in
 * onCreate. Code -1002 logs the account out and shows a login dialog, and the activity stays open
 * until login succeeds or the dialog is dismissed; every other code shows a toast and finishes
 * immediately.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.os.Bundle;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.login.LoginDismissListener;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;

/**
 * 统一处理网络错误
 */
public class CommonErrorHandlerActivity extends BaseAppActivity implements LoginDismissListener, LoginCallback2 {

    private int errorCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which falls to the default branch, so the toast reads "error
        // code is -1".
        errorCode = getIntent().getIntExtra("KEY_ERROR_RESPONSE_CODE", -1);
        handleErrorCode();
    }

    private void handleErrorCode() {
        switch (errorCode) {
            case -1002:
                // 弹出登录dialog
                LogicManagerProvider.getAccountLogicManager().logout();
                LoginDialogBuilder.with(this).setCallback(this).setDismissListener(this).show();
                break;
            default:
                ToastUtil.show(this, "error code is " + errorCode);
                finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginDismiss() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
