/*
 * Decides which feed controls to show and which analytics events to send, based on which activity
 * hosts the feed, tested with instanceof. Each tracking method sends at most one event, and
 * nothing for a null context or an activity it does not list. trackFeedLike instead looks up the
 * feed so it can include the feed's author and the current user.
 */
package com.tencent.ibg.ipick.util;

import android.content.Context;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsDetailActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.RestaurantFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;

public class FeedsUtil {
    /**
     * Both the restaurant feed list and the restaurant detail page count as restaurant feeds.
     */
    public static boolean isRestaurantFeeds(Context context) {
        return (context instanceof RestaurantFeedsActivity) || (context instanceof RestaurantDetailActivity);
    }

    /**
     * Keeps a column count between 2 and 4: 1 becomes 2, 3 stays 3 and 7 becomes 4.
     */
    public static int clampColumns(int columns) {
        columns = columns < 2 ? 2 : columns;
        columns = columns > 4 ? 4 : columns;
        return columns;
    }

    public static boolean isUserFeeds(Context context) {
        return (context instanceof UserFeedsActivity);
    }

    public static boolean isSupported(Context context) {
        return true;
    }

    /**
     * The comment, share, like and more controls are hidden only on the feed detail page and shown
     * in every other context, including null.
     */
    public static boolean canShowComment(Context context) {
        return !(context instanceof FeedsDetailActivity);
    }

    public static  boolean canShowShare(Context context) {
        return !(context instanceof FeedsDetailActivity);
    }

    public static boolean canShowLike(Context context) {
        return !(context instanceof FeedsDetailActivity);
    }

    public static boolean canShowMore(Context context) {
        return !(context instanceof FeedsDetailActivity);
    }

    /**
     * Sends the localized page title of the hosting activity as the feed view label.
     */
    public static void trackFeedsView(Context context) {
        if (context != null) {
            if (context instanceof UserFeedsActivity) {
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(R.string.personal_info_name));
            } else if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(R.string.rest_feeds_title));
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsRestName(LocaleUtils.getString(R.string.feeds_detail_title));
            }
        }
    }

    /**
     * The user feed page sends nothing here or in trackFeedsSecondary, unlike the tertiary and
     * leave methods.
     */
    public static void trackFeedsPrimary(Context context) {
        if (context != null) {
            if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackRestFeedsUserNick();
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsDetailUserNick();
            }
        }
    }

    public static void trackFeedsSecondary(Context context) {
        if (context != null) {
            if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackRestFeedsUserIcon();
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsDetailUserIcon();
            }
        }
    }

    public static void trackFeedsTertiary(Context context) {
        if (context != null) {
            if (context instanceof UserFeedsActivity) {
                AnalyticsEvents.trackUserFeedsCommentNick();
            } else if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackRestFeedsCommentNick();
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsDetailCommentNick();
            }
        }
    }

    /**
     * Maps each feed page to its own praise-nick event.
     */
    public static void trackFeedsLeave(Context context) {
        if (context != null) {
            if (context instanceof UserFeedsActivity) {
                AnalyticsEvents.trackUserFeedsPraiseNick();
            } else if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackRestFeedsPraiseNick();
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsDetailPraiseNick();
            }
        }
    }

    /**
     * Uses the same page titles as trackFeedsView, but records them as a comment-button event.
     */
    public static void trackFeedsPageTitle(Context context) {
        if (context != null) {
            if (context instanceof UserFeedsActivity) {
                AnalyticsEvents.trackFeedsCommentButton(LocaleUtils.getString(R.string.personal_info_name));
            } else if (context instanceof RestaurantFeedsActivity) {
                AnalyticsEvents.trackFeedsCommentButton(LocaleUtils.getString(R.string.rest_feeds_title));
            } else if (context instanceof FeedsDetailActivity) {
                AnalyticsEvents.trackFeedsCommentButton(LocaleUtils.getString(R.string.feeds_detail_title));
            }
        }
    }

    /**
     * Reports a like as 1 or an unlike as 0, together with the feed id, the current user id and
     * the feed author. Nothing is sent when getFeedsInfo returns null.
     */
    public static void trackFeedLike(String feedsId, boolean like) {
        BaseFeedsInfo feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(feedsId);
        if (feedsInfo != null) {
            String feedsAuthorId = feedsInfo.getmAuthorId();
            AnalyticsEvents.trackThumbUpFeed(feedsId, LogicManagerProvider.getAccountLogicManager().getUserId(), feedsAuthorId, like ? 1 : 0);
        }
    }
}
