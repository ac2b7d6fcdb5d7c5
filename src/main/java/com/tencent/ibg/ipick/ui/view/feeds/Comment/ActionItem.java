package com.tencent.ibg.ipick.ui.view.feeds.Comment;

import android.content.Context;

/**
 * Action item with icon and text.
 */
public class ActionItem {
    public String text;
    public int imageResId;
    public ActionType type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public ActionType getType() {
        return type;
    }

    /**
     * Constructor
     *
     * @param context    Context
     * @param text       Action text
     * @param imageResId Image resource id
     */
    public ActionItem(Context context, String text, int imageResId, ActionType type) {
        // The context is neither stored nor used.
        this.text = text;
        this.imageResId = imageResId;
        this.type = type;
    }

    /**
     * 点赞/评论
     */
    public enum ActionType {
        PRAISE,
        COMMENT;
    }
}
