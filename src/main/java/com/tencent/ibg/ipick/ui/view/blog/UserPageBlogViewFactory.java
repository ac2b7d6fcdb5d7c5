/*
 * DataView factory that inflates the user page blog cell layout, with a null parent, for each new
 * view.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class UserPageBlogViewFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.userpage_myblog_cell, null);
    }
}
