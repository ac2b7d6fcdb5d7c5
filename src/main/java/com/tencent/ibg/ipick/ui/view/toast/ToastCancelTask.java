/*
 * Run from ToastUtil's handler: it cancels the shared toast and drops any queued hides.
 */
package com.tencent.ibg.ipick.ui.view.toast;

/**
 * 隐藏Toast
 * 
 */
final class ToastCancelTask implements Runnable {
	
	public void run() {
		ToastUtil.toast.cancel();
		ToastUtil.handler.removeCallbacks(ToastUtil.hideTask);
	}
}
