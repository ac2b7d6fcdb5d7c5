/*
 * Lets views show progress, failure and success dialogs through their host and dismiss them.
 */
package com.tencent.ibg.ipick.ui.view.dialog;

/**
 * 对话框控制接口
 */
public interface DialogController {

    public void showProgressDialog(String message);

    public void showFailDialog(String message);

    public void showSuccessDialog(String message);

    public void dismissDialog();

}
