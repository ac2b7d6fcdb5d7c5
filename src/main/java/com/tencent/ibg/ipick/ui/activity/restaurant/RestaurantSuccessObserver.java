package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.database.ContentObserver;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * Shows the posted-success dialog on a content change only while successDialogShown is false. The flag
 * stays set, so later changes show nothing until something resets it.
 */
public class RestaurantSuccessObserver extends ContentObserver {
    final RestaurantDetailActivity activity;

    /**
     * Creates a content observer.
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public RestaurantSuccessObserver(RestaurantDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
            if (!activity.successDialogShown) {
                activity.showSuccessDialog(LocaleUtils.getString(R.string.succ_posted_to_scdf));
                activity.successDialogShown = true;
            }
    }
}
