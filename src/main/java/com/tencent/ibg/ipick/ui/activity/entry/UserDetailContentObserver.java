/*
 * Content observer for the user detail fragment. When observed content changes, it shows a
 * share-success dialog, but only if the host activity implements DialogController.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.database.ContentObserver;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class UserDetailContentObserver extends ContentObserver {
    final UserDetailEntryLazyFragment fragment;

    public UserDetailContentObserver(UserDetailEntryLazyFragment fragment, Handler handler) {
        // The handler passed to super decides which thread onChange runs on. A null handler means
        // onChange runs on the thread that delivered the notification.
        super(handler);

        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The success dialog appears once; successDialogShown blocks repeats until it is set back to
        // false.
        if ((!fragment.successDialogShown) &&
                ((fragment.getActivity() instanceof DialogController))) {
            ((DialogController)fragment.getActivity()).showSuccessDialog(LocaleUtils.getString(R.string.share_success_tip));
            fragment.successDialogShown = true;
        }
    }
}
