/*
 * Exposes a confirm panel's root view, its yes and no buttons, and the entered text.
 */
package com.tencent.feedback.confirm;

import android.view.View;

public interface ConfirmContent {

	public View getView();
	
	public View getYesButton();
	
	public View getNoButton();
	
	public String getInputText();
}
