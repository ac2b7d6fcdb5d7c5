/*
 * Supplies the row view for user message summaries by inflating the user_message_summary_view
 * layout with no parent.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class UserMessageViewFactory extends DataView {

    public UserMessageViewFactory() {
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.user_message_summary_view, null);
    }

}
