/*
 * Shows one recommendation button as an icon loaded from a URL plus a title, and handles taps
 * through a listener that holds this view. The child views are found in onFinishInflate, so
 * bindRecommend and bind only work after inflation.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchRecommend;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 推荐页-按钮项
 *
 */
public class RecommendButtonItemView extends RelativeLayout implements DataViewBinder {
    protected NetworkImageView iconView;
    protected TextView titleView;

    protected SearchRecommend searchRecommend;

    /**
     * Built with this view so the listener can read the bound searchRecommend when tapped;
     * onFinishInflate attaches it to the whole item.
     */
    protected OnClickListener clickListener = new ButtonItemClickListener(this);

    public RecommendButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecommendButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendButtonItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (NetworkImageView) findViewById(R.id.ri_icon);
        titleView = (TextView) findViewById(R.id.ri_title);
        setOnClickListener(clickListener);
    }

    /**
     * Expects a non-null recommendation, because its icon URL and title are read immediately.
     */
    public void bindRecommend(SearchRecommend searchRecommend) {
        this.searchRecommend = searchRecommend;

        iconView.loadImage(this.searchRecommend.getmIconUrl());
        titleView.setText(this.searchRecommend.getmTitle());

    }

    @Override
    public void bind(DataViewItem item) {
        // Items of any other type are ignored and the previous content stays.
        if (item instanceof SearchRecommend) {
            bindRecommend((SearchRecommend) item);
        }
    }
}
