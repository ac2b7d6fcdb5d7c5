package com.tencent.ibg.ipick.ui.view.richedittext;

/**
 * Told when the user deletes a tag from a SearchEditText; position is the tag's index in the
 * order the tags were inserted.
 */
public interface TagChangeListener {
    public void onTagRemoved(int position);
}
