/*
 * Maps feed type strings to a fixed set of type constants, and toType turns any string that
 * valueOf rejects into score.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

public enum FeedsIpickOfficialInfo$InfoType {
    score,
    photo,
    comment,
    rest_like,
    photo_comment,
    checkin,

    photo_comment_score;

    // Unknown or missing types fall back to score
    public static FeedsIpickOfficialInfo$InfoType toType(String type) {
        FeedsIpickOfficialInfo$InfoType it = null;

        try {
            // valueOf matches constant names exactly and is case-sensitive, so "Photo" or a null
            // type ends in the catch.
            it = FeedsIpickOfficialInfo$InfoType.valueOf(type);
        } catch (Exception e) {
            it = score;
        }

        return it;
    }
}
