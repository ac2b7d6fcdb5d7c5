/*
 * Registers and unregisters content observers through the content resolver of one collect-list
 * activity. Both calls skip null observers and ignore any exception the resolver throws.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.database.ContentObserver;
import android.net.Uri;

public class ObserverRegistrar {

    final UserCollectListActivity activity;

    public ObserverRegistrar(UserCollectListActivity activity) {
        this.activity = activity;
    }

    public void registerObserver(Uri uri, ContentObserver o) {
        try {
            if (o != null) {
                // Passing true also delivers changes for URIs below the given one.
                this.activity.getContentResolver().registerContentObserver(uri, true, o);
            }
        }
        catch (Exception e) {
            // registration failures are ignored
        }
    }

    public void unregisterObserver(ContentObserver o) {
        try {
            if (o != null) {
                this.activity.getContentResolver().unregisterContentObserver(o);
            }
        }
        catch (Exception e) {
            // unregistration failures are ignored
        }
    }

}
