/*
 * Registers and unregisters ContentObservers through the RestaurantDetailActivity's content
 * resolver. A null observer is ignored, and any exception from the resolver is swallowed, so
 * callers never see a failure.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.database.ContentObserver;
import android.net.Uri;

public class ObserverRegistrar {
    final RestaurantDetailActivity activity;

    public ObserverRegistrar(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    public void registerObserver(Uri uri, ContentObserver contentObserver) {
        try {
            if (contentObserver != null) {
                // Passing true also delivers changes to URIs that descend from uri.
                activity.getContentResolver().registerContentObserver(uri, true, contentObserver);
            }
        } catch (Exception e) {
        }
    }

    public void unregisterObserver(ContentObserver contentObserver) {
        try {
            if (contentObserver != null) {
                activity.getContentResolver().unregisterContentObserver(contentObserver);
            }
        } catch (Exception e) {
        }
    }
}
