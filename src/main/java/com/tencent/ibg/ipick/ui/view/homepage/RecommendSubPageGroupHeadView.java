/*
 * Renders a secondary group header with a single title, and hides the title when the bound
 * header's title is empty.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 推荐页-推荐次级栏标题View
 *
 */
public class RecommendSubPageGroupHeadView extends RelativeLayout implements DataViewBinder {
    protected TextView titleView;

    public RecommendSubPageGroupHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecommendSubPageGroupHeadView(Context context) {
        super(context);
    }

    public RecommendSubPageGroupHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind relies on this lookup having run.
        titleView = (TextView) findViewById(R.id.sub_group_title);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof RecommendSubPageGroup) {
            // The header is read without a null check, so a bound group must carry one.
            RecommendSubPageGroup.Header header = ((RecommendSubPageGroup) item).getmHeader();

            // The visibility check reads the header's title, which is also the text shown.
            if (!StringUtil.isEmpty(header.getmTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(header.getmTitle());
            } else {
                // GONE also removes the title's space from the layout.
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
