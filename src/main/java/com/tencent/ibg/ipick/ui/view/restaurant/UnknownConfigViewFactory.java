/*
 * A DataView whose createView inflates a fixed integer id through the inherited inflateView, with
 * null as the third argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.uilibrary.dataview.DataView;

public class UnknownConfigViewFactory extends DataView{
	
	@Override
	public View createView(Context context)	{
		return inflateView(context, 2130903314, null);
	}

}
