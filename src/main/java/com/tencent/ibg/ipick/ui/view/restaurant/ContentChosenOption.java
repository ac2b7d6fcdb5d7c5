/*
 * Read-only view of one selectable option: its title, subtitle, selected state and enabled state.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

public interface ContentChosenOption {
	public abstract String getTitle();
	public abstract boolean isSelected();
	public abstract String getSubtitle();
	public abstract boolean isEnabled();
}
