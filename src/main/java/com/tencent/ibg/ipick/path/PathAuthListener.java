/*
 * Reports the authorization screen's outcome: a received code, or a cancel.
 */
package com.tencent.ibg.ipick.path;

public interface PathAuthListener {

    /**
     * 成功获取 Code 回调
     */
    public void onCodeReceived(String code);

    /**
     * 用户取消授权，手动关闭授权界面
     */
    public void onAuthCancelled();
}
