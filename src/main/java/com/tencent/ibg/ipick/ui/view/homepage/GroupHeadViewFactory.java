/*
 * Builds a group head view by inflating the recommmend_main_group_head layout with no parent,
 * using the DataView helper.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class GroupHeadViewFactory extends DataView
{

    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommmend_main_group_head, null);
    }
}
