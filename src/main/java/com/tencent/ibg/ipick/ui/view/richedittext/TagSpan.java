package com.tencent.ibg.ipick.ui.view.richedittext;

import android.text.style.BackgroundColorSpan;

/**
 * Marks the text of one tag in a SearchEditText and remembers its title.
 */
class TagSpan extends BackgroundColorSpan {
    final String title;

    TagSpan(int color, String title) {
        super(color);
        this.title = title;
    }
}
