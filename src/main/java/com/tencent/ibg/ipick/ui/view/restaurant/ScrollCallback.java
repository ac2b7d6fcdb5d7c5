/*
 * Callback contract for reporting scroll progress as a float and the end of a scroll.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

public interface ScrollCallback
{
	void onScrollProgress(float progress);
	void onScrollEnd();
}
