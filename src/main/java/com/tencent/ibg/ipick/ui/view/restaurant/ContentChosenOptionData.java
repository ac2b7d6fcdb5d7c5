/*
 * Immutable ContentChosenOption whose four values are fixed at construction and returned unchanged
 * by the getters.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

class ContentChosenOptionData implements ContentChosenOption {
	final ContentChosenView contentChosenView;
	final String title;
	final String subtitle;
	final boolean selected;
	final boolean enabled;

	/**
	 * The isSelected and isEnable arguments become selected and enabled; a null title or subtitle
	 * is stored as given.
	 */
	ContentChosenOptionData(ContentChosenView container, String title, String subtitle, boolean isSelected, boolean isEnable) {
		this.contentChosenView = container;
		this.title = title;
		this.subtitle = subtitle;
		this.selected = isSelected;
		this.enabled = isEnable;

	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getSubtitle() {
		return subtitle;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}
}
