/*
 * DataView factory that builds each view by inflating the blog page frame layout, with no parent.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class BlogPageViewFactory extends DataView {

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.blog_page_framelayout, null);
    }
}
