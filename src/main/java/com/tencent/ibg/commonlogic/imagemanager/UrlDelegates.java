/*
 * Keeps the listeners for one url: every registered listener, and separately those still awaiting
 * a result. ImageManager notifies them from these lists and drops the url once none remain.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import java.util.ArrayList;

/**
 * 
 *         协议对象的职责：管理每个url的所有下载委托的定义.
 * 
 * 
 *         <li>反注册一个接收者。
 * 
 */
public class UrlDelegates {
	private String url;
	// 保存处于此url的所有回调列表
	private ArrayList<ImageLoadListener> delegates = new ArrayList<ImageLoadListener>();

	// 保存等待返回的回调列表
	private ArrayList<ImageLoadListener> pendingDelegates = new ArrayList<ImageLoadListener>();

	public String getUrl() {
		return url;
	}

	/**
	 * 
	 *            <li>从回调列表和等待返回的pendingDelegates列表中删除此委托对象
	 */
	public void removeDelegate(ImageLoadListener delegate) {
		// A null listener is ignored, and ArrayList.remove drops only the first equal entry, so
		// callers loop to remove duplicates.
		if (delegate != null) {
			delegates.remove(delegate);
			pendingDelegates.remove(delegate);
		}
	}

	public ImageLoadListener getDelegate(int index) {
		// An index past the end returns null rather than throwing.
		if (index >= delegates.size()) {
			return null;
		}
		return delegates.get(index);
	}

	public int getDelegateCount() {
		return delegates.size();
	}

	public ImageLoadListener getPendingDelegate(int index) {
		if (index >= pendingDelegates.size()) {
			return null;
		}
		return pendingDelegates.get(index);
	}

	public int getPendingCount() {
		return pendingDelegates.size();
	}
}
