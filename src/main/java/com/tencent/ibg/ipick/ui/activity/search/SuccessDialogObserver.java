package com.tencent.ibg.ipick.ui.activity.search;

import android.database.ContentObserver;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class SuccessDialogObserver extends ContentObserver {

    final SearchResultListActivity activity;

    public SuccessDialogObserver(SearchResultListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {

        // 成功提示只显示一次
        if(!activity.successDialogShown) {
            // The activity's successDialogShown flag is a shown-once marker. Once it is set here,
            // later changes show nothing until it is cleared elsewhere.
            activity.showSuccessDialog(LocaleUtils.getString(R.string.jiufen_dialog_success_content));
            activity.successDialogShown = true;
        }
    }
}
