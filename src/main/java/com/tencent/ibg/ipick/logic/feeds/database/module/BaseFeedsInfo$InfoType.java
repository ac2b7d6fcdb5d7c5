/*
 * Maps a feed's type string to one of seven content kinds; a null or non-matching string (valueOf
 * is case-sensitive) falls back to score instead of throwing.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

public enum BaseFeedsInfo$InfoType {
        score, photo, comment, rest_like, photo_comment, checkin,
        photo_comment_score;

        public static BaseFeedsInfo$InfoType toType(String infoType) {
            BaseFeedsInfo$InfoType value;
            try {
                value = BaseFeedsInfo$InfoType.valueOf(infoType);
            } catch (Exception e) {
                value = BaseFeedsInfo$InfoType.score;
            }

            return value;
        }
    }
