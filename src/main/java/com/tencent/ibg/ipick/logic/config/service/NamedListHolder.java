/*
 * Holds a name and a list of items of type T. The constructor sets the name, and setItems replaces
 * the list.
 */
package com.tencent.ibg.ipick.logic.config.service;

import java.util.List;

public class NamedListHolder<T> {
	private List<T> items;
	private long lastUpdate=0L;
	private String name;

	public NamedListHolder(String name) {
		this.name=name;
	}

	public void setItems(List<T> items) {
		this.items=items;
	}
}
