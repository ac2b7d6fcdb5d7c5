package com.tencent.ibg.ipick.ui.view.feeds.Comment;

/**
 * 点击点赞或评论按钮的响应接口
 *
 */
public interface OnActionItemSelectedListener {

    /**
     * 点赞/评论的点击响应
     */
    void onActionSelected(ActionItem actionItem, int which);
}
