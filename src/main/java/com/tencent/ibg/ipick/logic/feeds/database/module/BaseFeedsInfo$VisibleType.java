/*
 * Maps a visibility string to one of four constants; a null or non-matching string falls back to
 * empty instead of throwing.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

public enum BaseFeedsInfo$VisibleType {
        empty, all, wechat_friend, path_friend;

        public static BaseFeedsInfo$VisibleType toType(String visibleType) {
            BaseFeedsInfo$VisibleType value;
            try {
                value = BaseFeedsInfo$VisibleType.valueOf(visibleType);
            } catch (Exception e) {
                value = BaseFeedsInfo$VisibleType.empty;
            }

            return value;
        }
    }
