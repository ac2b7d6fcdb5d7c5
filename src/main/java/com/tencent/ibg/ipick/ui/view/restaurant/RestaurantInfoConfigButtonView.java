/*
 * Shows one button whose label comes from a RestaurantInfoConfigButton. bind sets the text and
 * attaches a ButtonClickListener holding this view to the inner container, not to the whole view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigButton;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RestaurantInfoConfigButtonView extends RelativeLayout implements DataViewBinder {

	private TextView buttonText;
	protected RelativeLayout buttonContainer;
	protected RestaurantInfoConfigButton buttonConfig;
	
	public RestaurantInfoConfigButtonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RestaurantInfoConfigButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RestaurantInfoConfigButtonView(Context context) {
		super(context);
	}

	protected void onFinishInflate(){
		super.onFinishInflate();
		 // Both lookups must succeed before bind runs, since bind uses them without null checks.
		 buttonText = (TextView)findViewById(R.id.post_blog_text);
		 buttonContainer = (RelativeLayout)findViewById(R.id.button_container);
	 }
	
	@Override
	public void bind(DataViewItem dataViewItem) {
		// Items of any other type change nothing. Each matching bind installs a new
		// ButtonClickListener on the container, replacing the previous one.
		if (dataViewItem instanceof RestaurantInfoConfigButton) {
			buttonConfig = (RestaurantInfoConfigButton) dataViewItem;
			buttonText.setText(buttonConfig.getmButtonTitle());
			buttonContainer.setOnClickListener(new ButtonClickListener(this));
		}
	}
}
