/*
 * Wraps an inflated EditText and a counter TextView that shows how many characters remain under
 * maxLength. After inflation it applies both backgrounds, shows the full limit and attaches a
 * NumberTextWatcher. That watcher calls updateCount on every edit and also calls trimToLimit when
 * trimOverflow is set. The counter switches to overColor once the text is longer than the limit.
 */
package com.tencent.ibg.uilibrary.common;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.uilibrary.R;

public class EditTextWithNumber extends RelativeLayout {
    protected int maxLength = 140;
    /**
     * Colour resource ids, resolved through LocalizedResources in updateCount.
     */
    protected int overColor = R.color.red;
    protected int normalColor = R.color.gray;
    protected int numberBackground = R.drawable.uilib_edittextwithnumber_numberbg;
    protected int editBackground = R.drawable.uilib_edittextwithnumber_bg;

    /**
     * When true, the watcher removes characters past the limit; it defaults to false.
     */
    protected boolean trimOverflow;
    protected EditText editText;
    protected TextView numberView;

    public EditTextWithNumber(Context context) {
        super(context);
    }

    public EditTextWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) this.findViewById(R.id.uilib_edittextwithnumber_content_edittext);
        numberView = (TextView) this.findViewById(R.id.uilib_edittextwithnumber_number_textview);

        editText.setBackgroundResource(editBackground);
        numberView.setBackgroundResource(numberBackground);

        numberView.setText(String.valueOf(maxLength));
        editText.addTextChangedListener(new NumberTextWatcher(this));
    }

    protected void updateCount() {

        int currentLength = editText.getText().length();
        // Example: 150 characters with the default limit of 140 gives -10, which is shown as is
        // and selects overColor.
        int leftItem = maxLength - currentLength;

        numberView.setText(String.valueOf(leftItem));

        if (leftItem < 0) {
            numberView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(overColor));
        } else {
            numberView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(normalColor));
        }
    }

    protected void trimToLimit(Editable editable) {
        if (!isOverLimit()) {
            return;
        }

        if (editText.getSelectionStart() <= 1) {
            return;
        }

        // Removes the character before the selection start together with any selected text.
        editable.delete(editText.getSelectionStart() - 1, editText.getSelectionEnd());

        // setText moves the caret, so the caret position after the deletion is saved first and
        // restored afterwards.
        int cur = editText.getSelectionEnd();
        editText.setText(editable);
        editText.setSelection(cur);

    }

    public boolean isOverLimit() {
        int currentLength = editText.getText().length();
        int leftItem = maxLength - currentLength;

        return leftItem < 0;
    }
}
