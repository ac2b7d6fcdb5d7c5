/*
 * A DataView whose createView returns inflateView called with the context, a fixed integer id and
 * null.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.uilibrary.dataview.DataView;

public class MerchantViewFactory extends DataView{
	
	@Override
	public View createView(Context context)	{
		return inflateView(context, 2130903308, null);
	}

}
