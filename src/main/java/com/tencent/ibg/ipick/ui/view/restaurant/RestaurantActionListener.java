/*
 * Host callbacks that InfoFirstClickListener calls for the rate, collect, thumb-up, check-in and
 * invite buttons.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

public interface RestaurantActionListener {
	public void onCollect();
	public void onRate();
	public void onThumbUp();
	public void onCheckin();
	public void onInvite();
}
