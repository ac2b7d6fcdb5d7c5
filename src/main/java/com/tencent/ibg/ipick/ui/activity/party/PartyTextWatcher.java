package com.tencent.ibg.ipick.ui.activity.party;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the title, time and restaurant fields of CreatePartyActivity. The submit button is
 * enabled only while a time and a restaurant are shown; the title may stay empty.
 */
class PartyTextWatcher implements TextWatcher {
	final CreatePartyActivity activity;

	PartyTextWatcher(CreatePartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.submitButton.setEnabled(!TextUtils.isEmpty(activity.timeTextView.getText())
				&& !TextUtils.isEmpty(activity.restaurantTextView.getText()));
	}
}
