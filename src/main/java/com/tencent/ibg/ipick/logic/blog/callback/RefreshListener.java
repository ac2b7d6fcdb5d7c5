/*
 * Observer asked to refresh a blog list, with a force flag.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

public interface RefreshListener {
	void onRefresh(boolean forceRefresh);
}
