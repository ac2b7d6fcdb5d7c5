/*
 * Shows one tag tip: a highlighted title, an icon taken from the tip's icon type or loaded from
 * its URL, and an optional highlighted subtitle. The child views are found once, after inflation.
 * bind accepts only SearchTipsTag items, and bindData copies the stored item into the children.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsTag;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsTagView extends RelativeLayout implements DataViewBinder{
	
	protected NetworkImageView icon;
	protected HighLightTextView title, subTitle;
	protected SearchTipsTag tag;
	
	public SearchTipsTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchTipsTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchTipsTagView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		
		// These lookups must finish before bind runs, because bindData dereferences all three
		// fields.
		icon = (NetworkImageView)findViewById(R.id.icon);
		title = (HighLightTextView) findViewById(R.id.title);
		subTitle = (HighLightTextView)findViewById(R.id.sub_title);

	}

	@Override
	public void bind(DataViewItem data) {
		// Other item types are ignored, so the previously bound tag and what is on screen stay as
		// they were.
		if (data instanceof SearchTipsTag) {
			tag = (SearchTipsTag) data;
			bindData();
		}
	}
	
	protected void bindData(){
		
		title.highlight(tag.getmTitle(), tag.getmHighLight());
		// The built-in icon is set first, and a non-empty URL then loads over it. Icon types other
		// than 2, 6 or 7 map to resource 0.
		icon.setImageResource(SearchTipsIconHelper.getIconResource(tag.getmIconType()));
		if(!StringUtil.isEmpty(tag.getmIconUrl())){
			icon.loadImage(tag.getmIconUrl());
		}
		// Both branches set visibility, so a hidden subtitle from an earlier bind does not carry
		// over.
		if(tag.isShowSubTitle()){
			subTitle.setVisibility(View.VISIBLE);
			subTitle.highlight(tag.getmSubTitle(), tag.getmHighLight());
		}else{
			subTitle.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Returns null until bind has received a SearchTipsTag.
	 */
	public SearchTipsTag getTagItem() {
		return tag;
	}
}
