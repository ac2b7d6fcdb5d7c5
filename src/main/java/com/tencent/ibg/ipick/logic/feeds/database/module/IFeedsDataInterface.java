/*
 * Read-side contract that feed list items expose for review kind, counters, score, comment text,
 * restaurant and author. FeedsTemplateInfo returns fixed null, 0 or false values for the score,
 * author, restaurant id and review-kind checks.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

/**
 * Feeds列表对内对外的数据接口
 */
public interface IFeedsDataInterface {
    /**
     * 是评分点评
     */
    boolean isRatingReview();

    /**
     * 是图片点评
     */
    boolean isPictureReview();

    /**
     * 是留言点评
     */
    boolean isCommentReview();

    int getmLikedNum();

    int getmCommentNum();

    /**
     * The only setter here, so the comment count is the one value callers can change through this
     * interface.
     */
    void setmCommentNum(int count);

    String getmRestaurantId();

    // 点评分数
    String getmScore();

    /**
     * A numeric score kept alongside the string form from getmScore; FeedsTemplateInfo returns 0
     * here and null there.
     */
    double getmDoubleScore();

    // 点评分数描述
    String getScoreText();

    // 点评评论
    String getmComment();

    RestaurantSummary getmRestaurantSummary();

    String getmRestaurantName();

    UserInfo getmAuthor();
}
