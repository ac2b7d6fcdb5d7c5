/*
 * Text-change listener that ties an EditTextWithNumber's input to its counter: only
 * afterTextChanged acts, refreshing the count and then trimming overflow when the owner's
 * trimOverflow flag is set.
 */
package com.tencent.ibg.uilibrary.common;

import android.text.Editable;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {
    final EditTextWithNumber owner;

    NumberTextWatcher(EditTextWithNumber number) {
        owner = number;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.updateCount();
        if (owner.trimOverflow) {
            owner.trimToLimit(editable);
        }
    }
}
