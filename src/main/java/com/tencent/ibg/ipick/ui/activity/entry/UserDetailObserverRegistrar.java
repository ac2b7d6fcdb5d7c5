/*
 * Registers and unregisters content observers through the content resolver of the user detail
 * fragment's host activity. A null observer is skipped.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.database.ContentObserver;
import android.net.Uri;

public class  UserDetailObserverRegistrar  {
    final UserDetailEntryLazyFragment fragment;

    public UserDetailObserverRegistrar(UserDetailEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    public void registerObserver(Uri uri, ContentObserver observer)  {
        if (observer != null) {
            try {
                // Passing true means the observer also fires for changes to URIs below the given
                // one. Any exception here is swallowed, including one raised when the fragment has
                // no activity.
                fragment.getActivity().getContentResolver().registerContentObserver(uri, true, observer);
            } catch (Exception e) {
            }
        }
    }

    public void unregisterObserver(ContentObserver observer) {
        if (observer != null) {
            try {
                // Failures are swallowed here too, so calling this for an observer that was never
                // registered has no visible effect.
                fragment.getActivity().getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {}
        }
    }
}
