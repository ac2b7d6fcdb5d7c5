/*
 * Renders a search tip as one highlighted sentence. The bound tags and highlight text are joined,
 * capped in length and inserted into a localized template. The click listener is attached once the
 * children are found after inflation.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsTop;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;

public class SearchTipsTopView extends RelativeLayout implements DataViewBinder {
	
	protected NetworkImageView icon;
	protected HighLightTextView title;
	protected SearchTipsTop tip;
	/**
	 * Each instance builds its own listener around this view, so the listener reads whichever tip
	 * is bound at click time.
	 */
	protected OnClickListener clickListener = new SearchTipsTopClickListener(this);

	public SearchTipsTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchTipsTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchTipsTopView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		
		icon = (NetworkImageView)findViewById(R.id.icon);
		title = (HighLightTextView) findViewById(R.id.title);
		setOnClickListener(clickListener);
	}

	@Override
	public void bind(DataViewItem data) {
		if (data instanceof SearchTipsTop) {
			tip = (SearchTipsTop) data;
			bindData();
		}
	}
	
	protected void bindData(){
		
		// When the joined text is empty, the title is left untouched and keeps any earlier text.
		String highlight = joinTags(tip.getmHighLight(), tip.getmTagList());
		if(!TextUtils.isEmpty(highlight)){
			
			// Text longer than 100 characters keeps its first 100 plus "...", so 150 characters
			// become 103.
			if(highlight.length() > 100){
				highlight = highlight.substring(0, 100) + "...";
			}
			String tips = LocaleUtils.getString(2131100162);
			if(!TextUtils.isEmpty(tips) && tips.contains("%s"))
			{
				// highlightAt marks the inserted text at the placeholder's index in the template.
				// If that throws, the plain highlight call is used instead.
				try {
					// highlight the inserted text at the position of the placeholder
					title.highlightAt(String.format(tips, highlight), highlight, tips.indexOf("%s"));
				}
				catch(Exception e){
					e.printStackTrace();
					title.highlight(String.format(tips, highlight), highlight);
				}
			}
			else
			{
				// With no placeholder, String.format ignores the extra argument, so the template
				// is shown as it stands.
				title.highlight(String.format(tips, highlight), highlight);
			}
			
			
		}
		
	}
	
	// Joins the tags separated by spaces and appends the highlight text.
	private String joinTags(String highlight, ArrayList<String> tags){

		// Example: tags [a, b] with highlight pizza build "a b " and then "a b pizza". With an
		// empty highlight, trim drops the trailing space and leaves "a b".
		String content = "";
		if(tags != null && !tags.isEmpty()){
			for(int i = 0; i < tags.size(); i++){
				String tag = tags.get(i);
				content += String.format("%s ", tag);
			}
		}
		
		if(!TextUtils.isEmpty(highlight)){
			content += highlight;
		}

		return content.trim();

	}
}
