/*
 * Calls its SearchEditText's checkTags after each edit; the other two callbacks do nothing.
 */
package com.tencent.ibg.ipick.ui.view.richedittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the owner check its tags after each edit.
 */
class TagTextWatcher implements TextWatcher {
    final SearchEditText owner;

    TagTextWatcher(SearchEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // checkTags returns at once while updatingTags is set, so the deletions it makes itself do
        // not start a second check.
        owner.checkTags(s);
    }
}
