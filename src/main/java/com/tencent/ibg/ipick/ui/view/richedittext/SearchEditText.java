package com.tencent.ibg.ipick.ui.view.richedittext;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.ibg.ipick.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box: tags (chosen search tips) stand highlighted at the start of the text, each
 * followed by a space, and the keyword is the rest. Deleting into a tag removes the whole tag and
 * tells the TagChangeListener which one went.
 */
public class SearchEditText extends EditText {

    private final List<TagSpan> tags = new ArrayList<>();
    private TagChangeListener tagChangeListener;
    private boolean updatingTags = false;

    public SearchEditText(Context context) {
        super(context);
        addTextChangedListener(new TagTextWatcher(this));
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TagTextWatcher(this));
    }

    public void setTagChangeListener(TagChangeListener listener) {
        this.tagChangeListener = listener;
    }

    /** Adds a tag after the last one, before the keyword. */
    public void insertTag(String title) {
        Editable text = getText();
        int position = tags.isEmpty() ? 0 : text.getSpanEnd(tags.get(tags.size() - 1)) + 1;
        position = Math.min(position, text.length());
        TagSpan span = new TagSpan(getResources().getColor(R.color.search_edit_text_tag_background), title);
        updatingTags = true;
        text.insert(position, title + " ");
        text.setSpan(span, position, position + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tags.add(span);
        updatingTags = false;
        setSelection(text.length());
    }

    /** The text without the tags, trimmed. */
    public String getKeyword() {
        Editable text = getText();
        StringBuilder keyword = new StringBuilder(text.toString());
        for (int i = tags.size() - 1; i >= 0; i--) {
            int start = text.getSpanStart(tags.get(i));
            int end = text.getSpanEnd(tags.get(i));
            if (start >= 0) {
                keyword.delete(start, end < keyword.length() && keyword.charAt(end) == ' ' ? end + 1 : end);
            }
        }
        return keyword.toString().trim();
    }

    /**
     * Removes what is left of any tag whose text was edited, last tag first so that the reported
     * positions stay right.
     */
    void checkTags(Editable text) {
        if (updatingTags) {
            return;
        }
        updatingTags = true;
        for (int i = tags.size() - 1; i >= 0; i--) {
            TagSpan span = tags.get(i);
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start >= 0 && text.subSequence(start, end).toString().equals(span.title)) {
                continue;
            }
            if (start >= 0) {
                text.removeSpan(span);
                text.delete(start, end);
            }
            tags.remove(i);
            if (tagChangeListener != null) {
                tagChangeListener.onTagRemoved(i);
            }
        }
        updatingTags = false;
    }
}
