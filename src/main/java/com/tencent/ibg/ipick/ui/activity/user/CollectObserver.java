package com.tencent.ibg.ipick.ui.activity.user;

import android.database.ContentObserver;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class CollectObserver extends ContentObserver {

    final UserCollectListActivity activity;

    public CollectObserver(UserCollectListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    /**
     * Shows the success prompt once, then sets successDialogShown so later change notifications skip it while
     * the flag stays true.
     */
    @Override
    public void onChange(boolean selfChange) {
        if (!this.activity.successDialogShown) {
            this.activity.showSuccessDialog(LocaleUtils.getString(R.string.collect_success_prompt));
            this.activity.successDialogShown = true;
        }
    }

}
