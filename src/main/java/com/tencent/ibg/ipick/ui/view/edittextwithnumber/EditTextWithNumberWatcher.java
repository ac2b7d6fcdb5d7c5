/*
 * TextWatcher that keeps an EditTextWithNumber's counter current and, if the owner enables
 * trimOverflow, removes over-limit characters after each edit; the before and on hooks do nothing.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWithNumberWatcher implements TextWatcher {
    final EditTextWithNumber owner;

    EditTextWithNumberWatcher(EditTextWithNumber owner) {
        this.owner = owner;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        
        // The counter updates first, so it reflects the edited text before any trimming, and
        // trimming fires this method again.
        owner.updateCounter();
        
        if (owner.trimOverflow) {
            owner.removeExtraChar(s);
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }   
}
