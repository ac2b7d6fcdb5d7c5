/*
 * Text box with a counter showing how many characters remain before maxLength. onFinishInflate
 * finds the inner edit and counter views by id, caps input with a length filter and attaches
 * EditTextWithNumberWatcher. That watcher calls updateCounter after each change and, when
 * trimOverflow is set, removeExtraChar. Every other method reads editText, so none of them work
 * before inflation finishes. minLength is consulted by isMinLengthReached and does not restrict
 * input.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.PluralUtils;

public class EditTextWithNumber extends RelativeLayout {

    protected EditText editText;
    protected TextView counterView;

    protected int maxLength = 150;
    protected int minLength = 10;
    /**
     * False by default and not assigned in this class; the watcher reads it directly.
     */
    protected boolean trimOverflow;

    /**
     * Resource ids, resolved through LocalizedResources when the counter is coloured.
     */
    protected int overLimitColor = 2131361872;
    protected int normalColor = 2131361863;

    protected int normalBackground = 2130838038;
    protected int errorBackground = 2130838037;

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

        editText = (EditText) findViewById(R.id.edit_text_editText);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        counterView = (TextView) findViewById(R.id.edit_text_counter);
        // The text starts empty, so the counter starts at the full allowance, e.g. 150 remaining
        // with the default limit.
        counterView.setText(PluralUtils.formatPluralString(2131100384, maxLength));

        editText.addTextChangedListener(new EditTextWithNumberWatcher(this));
    }

    /**
     * Remaining is maxLength minus the current length: with 150 and 40 typed it shows 110. It goes
     * negative when the text is over the limit, and only then does the colour switch to
     * overLimitColor.
     */
    protected void updateCounter() {
        int length = editText.getText().length();
        int remainingChars = maxLength - length;
        counterView.setText(PluralUtils.formatPluralString(2131100384, remainingChars));

        if (length > maxLength) {
            counterView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(overLimitColor));
        } else {
            counterView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(normalColor));
        }

    }

    /**
     * When the text is over maxLength and the cursor is past position 1, deletes the character
     * before the cursor plus any selected range; with the cursor at 0 or 1 nothing is removed. The
     * selection end is saved because setText moves the cursor. Each change fires the watcher
     * again, so deletion repeats one character at a time until the text fits or the cursor reaches
     * position 1.
     */
    @SuppressLint("NewApi")
    protected void removeExtraChar(Editable s) {

        if (isOverLimit() && editText.getSelectionStart() > 1) {
            s.delete(editText.getSelectionStart() - 1, editText.getSelectionEnd());
            int tempSelection = editText.getSelectionEnd();
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
    }

    public String getText() {
        return getTextLimited(false);
    }

    /**
     * With limited true, text over maxLength is cut to its first maxLength characters, e.g. 160
     * characters with a limit of 150 give 150; otherwise the full text is returned.
     */
    public String getTextLimited(boolean limited) {

        String text = editText.getText().toString();

        if (isOverLimit() && limited) {
            return text.substring(0, maxLength);
        }

        return text;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * The counter refreshes before the new filter is set. setFilters does not shorten existing
     * text, so a limit lowered below the current length leaves the text over the limit, which
     * isOverLimit and the counter colour then report.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength != this.maxLength) {
            this.maxLength = maxLength;
            updateCounter();
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public boolean isOverLimit() {

        return editText.getText().length() > maxLength;
    }

    /**
     * Inclusive: with minLength 10, a ten-character text counts as reached.
     */
    public boolean isMinLengthReached() {
        return editText.getText().length() >= minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }
}
