/*
 * Callback with no arguments, run when the keyboard bar's send button is clicked.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

public interface SendListener{
	void send();
}
