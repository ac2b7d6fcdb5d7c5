/*
 * Acts as a list item that asks the view factory for the FEEDS_INFO_MORE view with the default
 * show type. It carries a title plus area and source ids that callers set, and only holds these
 * values without parsing or storing anything.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsMoreInfo implements DataViewItem {
	@Override
	public int getDataType() {
		return DataViewFactory$DataItemDataType.FEEDS_INFO_MORE.value();
	}

	@Override
	public int getShowType() {
		return DataViewFactory$DataItemShowType.DEFAULT.value();
	}

	/**
	 * Set by the constructor and replaceable through setTitle.
	 */
	private String title;

	/**
	 * Stays null until setmAreaIds is called; the constructor does not set it.
	 */
	private String mAreaIds;
	
	private String mFromId;

	public FeedsMoreInfo(String title) {
		this.title = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getmAreaIds() {
		return mAreaIds;
	}

	public void setmAreaIds(String mAreaIds) {
		this.mAreaIds = mAreaIds;
	}
	
	public String getmFromId() {
		return mFromId;
	}

	public void setmFromId(String mFromId) {
		this.mFromId = mFromId;
	}

	public String getTitle() {
		return title;
	}
}
