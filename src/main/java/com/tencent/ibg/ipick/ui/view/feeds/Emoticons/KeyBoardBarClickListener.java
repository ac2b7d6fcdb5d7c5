/*
 * Forwards send-button clicks to the bar's current send listener, and does nothing when no
 * listener is set.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

import android.view.View;

class KeyBoardBarClickListener implements View.OnClickListener {
	final EmoticonsKeyBoardBar keyBoardBar;
	KeyBoardBarClickListener(EmoticonsKeyBoardBar keyBoardBar) {
		this.keyBoardBar = keyBoardBar;
	}

	@Override
	public void onClick(View view) {
		if(keyBoardBar.sendListener != null)
			keyBoardBar.sendListener.send();
	}
}
