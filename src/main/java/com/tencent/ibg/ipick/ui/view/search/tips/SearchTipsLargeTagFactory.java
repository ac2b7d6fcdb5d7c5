/*
 * Creates its view by passing the inherited DataView.inflateView this class's fixed numeric id and
 * null.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.uilibrary.dataview.DataView;

public class SearchTipsLargeTagFactory extends DataView {
	
	@Override
	public View createView(Context context) {
		return inflateView(context, 2130903339, null);
	}

}
