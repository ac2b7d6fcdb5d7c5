/*
 * Shows a titled list of blog article summaries bound from a RestaurantInfoConfigBlog. refreshView
 * rebuilds the container's children: one view per ArticleSummary made through DataViewFactory2,
 * then an optional "more" button showing the total count. Article views come from the factory's
 * registry, keyed by data type and show type, so a view must be registered for the article's data
 * type.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigBlog;
import com.tencent.ibg.ipick.ui.view.blog.BlogArticleSummaryView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RestaurantInfoConfigBlogView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected LinearLayout blogContainer;
    protected RestaurantInfoConfigBlog blogConfig;

    public RestaurantInfoConfigBlogView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantInfoConfigBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigBlogView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        titleView     = (TextView)findViewById(R.id.title_view);
        blogContainer     = (LinearLayout)findViewById(R.id.blog_container);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Non-blog items are ignored.
        if (dataViewItem instanceof RestaurantInfoConfigBlog) {
            this.blogConfig = (RestaurantInfoConfigBlog) dataViewItem;
            refreshView();
        }
    }


    protected void refreshView(){
        if (this.blogConfig != null) {
            
            titleView.setText(blogConfig.getmTitle());
            List<ArticleSummary> blogList = blogConfig.getBlogList();
            // The container is cleared first, so with a null or empty list no earlier children stay.
            blogContainer.removeAllViews();
            if (blogList != null && blogList.size() > 0) {
            	addBlogViews(blogList);
            }
            
            //more blog content button
            if (blogConfig.ismHasMore()) {
				// The button is appended after the articles, so it is the last child.
				View buttonView = LayoutInflater.from(getContext()).inflate(R.layout.rest_detail_morecomment_fragment, null);
				
				TextView textView = (TextView)buttonView.findViewById(R.id.sumnum);

				// The label is the localized "more reviews" string followed by the total in
				// parentheses; for example, a total of 12 gives the string plus "(12)".
				textView.setText(LocaleUtils.getString(R.string.more_reviews_str) + "(" + blogConfig.getmTotalNum() + ")");

				// Each rebuild makes a new button but reuses the same moreClickListener instance.
				buttonView.setOnClickListener(moreClickListener);
				
				blogContainer.addView(buttonView);
			}
		}
	}
    
    /**
     * Requires a non-null list; refreshView calls it only for non-empty lists.
     */
    private void addBlogViews(List<ArticleSummary> blogList){
		blogContainer.removeAllViews();
		for (int i = 0; i < blogList.size(); i++ ) {
			ArticleSummary article = blogList.get(i);			
			DataViewItem dataViewItem = article;
			// The REST_BLOG_SUMMARY show type is tried first; when the factory has no view for it,
			// the article's own show type is used.
			DataView dataView = DataViewFactory2.getInstance().getView(dataViewItem.getDataType(), DataViewFactory$DataItemShowType.REST_BLOG_SUMMARY.value());
			if (dataView == null) {
				dataView = DataViewFactory2.getInstance().getView(dataViewItem.getDataType(), dataViewItem.getShowType());
			}
			
			// The created view is cast to DataViewBinder, so every view the factory returns for an
			// article must implement it.
			View dataViewItemView = dataView.createView(getContext());
			((DataViewBinder) dataViewItemView).bind(dataViewItem);
			// Bookmark controls are hidden only on BlogArticleSummaryView instances; other view
			// classes are added as created.
			if (dataViewItemView instanceof BlogArticleSummaryView) {
				((BlogArticleSummaryView)dataViewItemView).setBookmarkVisibility(View.GONE);
			}
			
			blogContainer.addView(dataViewItemView);
		}
	}
    
	private OnClickListener moreClickListener = new BlogClickListener(this);	    
}
