/*
 * Supplies the row view for system message summaries by inflating the system_message_summary_view
 * layout with no parent.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class SystemMessageViewFactory extends DataView {

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.system_message_summary_view, null);
    }

}
