/*
 * Builds a vertical confirm panel in code: a title, one text field, and a row holding a yes button
 * and a no button. The dialog reaches these parts through the ConfirmContent methods, so it can
 * attach click handlers to the buttons and read the typed text.
 */
package com.tencent.feedback.confirm;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ConfirmInputView extends LinearLayout implements ConfirmContent {

	private TextView titleView = null;

	private EditText inputView = null;

	private Button yesButton;

	private Button noButton;

	public ConfirmInputView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);

		// title
		titleView = new TextView(context);
		this.addView(titleView);

		// input
		inputView = new EditText(context);
		// Input is capped at 50 characters.
		InputFilter[] filters = {new InputFilter.LengthFilter(50)};
		inputView.setFilters(filters);
		this.addView(inputView);

		// button
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		LayoutParams buttonParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Both buttons share this params object with weight 1, so each takes half the row.
		buttonParams.weight = 1.0f;

		yesButton = new Button(context);
		yesButton.setLayoutParams(buttonParams);
		yesButton.setText("是");
		buttonLayout.addView(yesButton);

		noButton = new Button(context);
		noButton.setLayoutParams(buttonParams);
		noButton.setText("否");
		buttonLayout.addView(noButton);

		this.addView(buttonLayout);
	}

	public void setTitle(String title) {
		// A null title is shown as empty text instead of being passed to the view.
		if (title == null) {
			title = "";
		}
		titleView.setText(title);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public View getYesButton() {
		return yesButton;
	}

	@Override
	public View getNoButton() {
		return noButton;
	}

	@Override
	public String getInputText() {		
		return inputView.getText().toString();
	}

}
