/*
 * Registers and unregisters content observers through the given activity's ContentResolver,
 * ignoring null observers and swallowing any exception from the resolver. Registration also covers
 * descendant URIs, because notifyForDescendants is passed as true.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.database.ContentObserver;
import android.net.Uri;

public class ObserverRegistry {

    final SearchResultListActivity activity;

    public ObserverRegistry(SearchResultListActivity activity) {
        this.activity = activity;
    }

    /**
     * 注册Observer
     */
    public void registerObserver(Uri uri, ContentObserver observer) {
        if(observer == null) return;
        try {
            activity.getContentResolver().registerContentObserver(uri, true, observer);
        } catch (Exception e) {

        }
    }

    /**
     * 取消注册Observer
     */
    public void unregisterObserver(ContentObserver observer) {
        if(observer == null) return;

        try {
            activity.getContentResolver().unregisterContentObserver(observer);
        } catch (Exception e) {

        }
    }
}
