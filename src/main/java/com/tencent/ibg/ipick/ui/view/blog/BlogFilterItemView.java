/*
 * Shows one blog filter as a name and an optional network icon, with the name's color marking
 * whether it is selected. onFinishInflate finds both child views, and bind needs them in order to
 * fill them from a BlogFilter.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

public class BlogFilterItemView extends LinearLayout {

    private NetworkImageView iconView;
    private TextView nameView;
    private BlogFilter filter;

    public BlogFilterItemView(Context context) {
        super(context);
    }

    public BlogFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.blog_filter_item_icon);
        nameView = (TextView) findViewById(R.id.blog_filer_item_name);
    }

    /**
     * Selected names use color_807238 and all others use color_123954.
     */
    public void setSelectedStyle(boolean selected) {
        if (selected) {
            nameView.setTextColor(getResources().getColor(R.color.color_807238));
        } else {
            nameView.setTextColor(getResources().getColor(R.color.color_123954));
        }
    }

    /**
     * A null filter changes nothing and leaves the previous filter, color and icon in place. An
     * empty or null icon URL hides the icon with GONE so the name takes its space; otherwise the
     * icon is shown and loaded.
     */
    public void bind(BlogFilter filter, boolean selected) {
        if (filter != null) {
            setSelectedStyle(selected);
            this.filter = filter;
            nameView.setText(this.filter.getmName());
            if (TextUtils.isEmpty(this.filter.getmIconUrl())) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
                iconView.loadImage(this.filter.getmIconUrl());
            }
        }
    }

}
