/*
 * Accessors shared by feed entries: type, picture lists, author id, the viewer's like flag, like
 * users, comments and the merchant reply. FeedsTemplateInfo implements most of them.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.util.List;

public interface IBaseFeedsInterface {

    public String getmType();

    /**
     * FeedsTemplateInfo returns null for this and for the restaurant picture list, so callers must
     * handle null.
     */
    public List<String> getmPicList();

    public List<String> getmRestaurantPicList();

    public String getmAuthorId();

    // 是否被点赞(用户角度看)
    boolean ismIsLike();

    // 返回点赞列表
    List<UserInfo> getmLikeUserList();

    // 返回评论列表
    List<FeedsComment> getmFeedsCommentList();

    // 商家评论（如果有）
    String getmMerchantComment();
}
