/*
 * Review input that pairs a BackPressedEditText with a counter shown as typed/max characters, 300
 * max by default. The context-only constructor inflates its own layout and calls initViews; the
 * attribute constructors leave that to onFinishInflate when the view comes from XML. initViews
 * caps input, sets the counter and attaches ReviewEditTextWatcher, which updates the counter and
 * can trim overflow. Methods that read editText need initViews to have run; only
 * setBackPressedListener tolerates a missing edit view.
 */
package com.tencent.ibg.ipick.ui.view.edittextwithnumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.ipick.util.PluralUtils;

public class ReviewEditTextView extends RelativeLayout {

    protected TextView counterView;
    protected BackPressedEditText editText;

    protected int maxLength = 300;
    protected int minLength = 10;
    protected boolean trimOverflow;

    protected int overLimitColor = 2131361872;
    protected int normalColor = 2131361863;

    protected int normalBackground = 2130838038;
    protected int errorBackground = 2130838037;

    public ReviewEditTextView(Context context) {
        super(context);

        // inflate layout
        LayoutInflater.from(context).inflate(2130903259, this, true);
        initViews();
    }

    public ReviewEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews()
    {
        editText = (BackPressedEditText) findViewById(2131428168);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        counterView = (TextView) findViewById(2131428169);
        // The initial counter uses the plural format with maxLength; updateCounter replaces it
        // with the length/max form on the first edit.
        counterView.setText(PluralUtils.formatPluralString(2131100384, maxLength));
        editText.addTextChangedListener(new ReviewEditTextWatcher(this));
    }

    protected void updateCounter() {
        int length = editText.getText().length();
        // Shows length over maxLength, e.g. 42 typed with 300 gives 42/300; the colour changes
        // only when length exceeds maxLength.
        counterView.setText(String.format("%d/%d", length, maxLength));

        if (length > maxLength) {
            counterView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(overLimitColor));
        } else {
            counterView.setTextColor(LocalizedResources.getInstance(getContext()).getColor(normalColor));
        }

    }

    /**
     * Same rule as EditTextWithNumber: when the text is over maxLength and the cursor is past
     * position 1, it removes the character before the cursor and any selection, then restores the
     * cursor after setText. The watcher fires again, so this repeats until the text fits.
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
     * With limited true, text over maxLength keeps its first maxLength characters, e.g. 320
     * characters become 300; empty text comes back as an empty string.
     */
    public String getTextLimited(boolean limited) {

        String text = editText.getText().toString();

        if (isOverLimit() && limited) {
            text = text.substring(0, maxLength);
        }

        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setText(String comment) {
        setTextAndCursor(comment, false);
    }

    /**
     * setText runs the length filter and the watcher, so the text shown can be shorter than
     * comment. The cursor goes to 0 or to the end of what was actually kept.
     */
    public void setTextAndCursor(String comment, boolean cursorAtStart) {
        editText.setText(comment);

        // A null comment leaves the field empty; replacing it with an empty string keeps the
        // length call below from failing.
        if (comment == null) comment = ""; // handle null gracefully

        if (cursorAtStart) {
            editText.setSelection(0);
        } else  {
            // The minimum guards against truncated text: a 350-character comment with maxLength
            // 300 keeps 300 characters, so the cursor goes to 300, not 350.
            int pos = Math.min(comment.length(), editText.getText().length());
            editText.setSelection(pos);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public boolean isOverLimit() {

        return editText.getText().length() > maxLength;
    }

    /**
     * Ignored when the edit view has not been found yet, as before onFinishInflate for an instance
     * built with attributes.
     */
    public void setBackPressedListener(BackPressedListener backPressedListener)
    {
        if (editText != null) {
            editText.setBackPressedListener(backPressedListener);
        }
    }

}
