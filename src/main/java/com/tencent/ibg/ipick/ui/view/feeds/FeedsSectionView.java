/*
 * Header row that titles a section of the feed list. onFinishInflate finds the title view, and
 * bind copies the title of a FeedsSectionInfo into it.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsSectionInfo;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsSectionView extends RelativeLayout implements DataViewBinder {
    /**
     * Looked up in onFinishInflate; bind needs it to be present.
     */
    private TextView titleView;

    public FeedsSectionView(Context context) {
        super(context);
    }

    public FeedsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.feeds_section_view_title_txt);
    }

    @Override
    public void bind(DataViewItem item) {
        // A null item or any other type fails instanceof, and the previous title stays on screen.
        if(item instanceof FeedsSectionInfo) {
            FeedsSectionInfo sectionInfo = (FeedsSectionInfo) item;
            titleView.setText(sectionInfo.getTitle());
        }
    }
}
