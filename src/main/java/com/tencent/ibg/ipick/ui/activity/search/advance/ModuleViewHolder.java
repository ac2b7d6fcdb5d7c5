/*
 * Holds a row's title and icon views so a recycled row can be rebound without findViewById.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.widget.ImageView;
import android.widget.TextView;

public class ModuleViewHolder {
	final ModuleExpandableAdapter adapter;

	public ModuleViewHolder(ModuleExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView title;
	
}
