/*
 * Reports a load's start, its integer percent progress and its finish.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

public interface LoadingListener {
    public void onStart();
    public void onProgress(int percent);
    public void onFinish();
}
