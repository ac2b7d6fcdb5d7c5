/*
 * Static helpers that serialise the parameters identifying shared content (restaurant, picture,
 * feed, search, party, URL, review, blog) into a compact JSON string. Each method builds a fresh
 * JSONObject, puts its keys and returns toString(). If a put throws JSONException, the stack trace
 * is printed and null is returned, so callers must accept null. With org.json, putting a null
 * object value removes the key instead of writing null, so a null id simply drops out of the
 * result.
 */
package com.tencent.ibg.ipick.logic.share.api;

import com.tencent.ibg.ipick.logic.search.module.SearchCondition;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsonBuilder {
    /**
     * Produces an object with the single key restaurantid; a null id yields "{}".
     */
    public static String buildRestaurantParams(String restaurantId) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("restaurantid", restaurantId);

            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    /**
     * For example, restaurantId "r1" and picIndex 3 give an object with restaurantid "r1" and
     * picindex 3; the int is always written because a primitive cannot be null.
     */
    public static String buildPicParams(String restaurantId, int picIndex) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("restaurantid", restaurantId);
            jsonObject.put("picindex", picIndex);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    /**
     * Writes exactly the same keys and values as buildPicParams.
     */
    public static String buildRestaurantPicIndexParams(String restaurantId, int picIndex) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("restaurantid", restaurantId);
            jsonObject.put("picindex", picIndex);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    /**
     * The feed id goes under "feedsid", while the position uses the same "picindex" key as the
     * restaurant picture builders.
     */
    public static String buildFeedPicParams(String feedPicId, int currentPosition){
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("feedsid", feedPicId);
            jsonObject.put("picindex", currentPosition);

            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    /**
     * Flattens a SearchCondition plus a channel title and UI flags into share JSON. Several fields
     * are checked against SearchCondition's DEFAULT_INT_VALUE or DEFAULT_FLOAT_VALUE sentinels:
     * usertyping and from fall back to 0, while the price and rate bounds are left out entirely. A
     * null searchCondition throws NullPointerException, which the JSONException catch does not
     * handle.
     */
    public static String buildSearchParams(SearchCondition searchCondition, String channelTitle, boolean hideFilter, int disableCount) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("keyword", searchCondition.getmKeyword());
            jsonObject.put("range", searchCondition.getmRange());
            jsonObject.put("latitudewei", searchCondition.getmLatitude());
            jsonObject.put("longitudejing", searchCondition.getmLongitude());
            jsonObject.put("cuisinemain", searchCondition.getmCuisineMain());
            jsonObject.put("cuisinesub", searchCondition.getmCuisineSub());
            jsonObject.put("areamain", searchCondition.getmAreaMain());
            jsonObject.put("areasub", searchCondition.getmAreaSub());
            jsonObject.put("issearchnearby", searchCondition.getmIsSearchNearBy());
            // An unset typing value is written as 0 rather than as the sentinel: DEFAULT_INT_VALUE
            // becomes 0, and any other value passes through unchanged.
            jsonObject.put("usertyping",
                searchCondition.getmUserTyping() == SearchCondition.DEFAULT_INT_VALUE ? 0 : searchCondition.getmUserTyping());

            // Applies the same sentinel-to-0 mapping as usertyping, written as an if/else.
            if (searchCondition.getmFrom() != SearchCondition.DEFAULT_INT_VALUE) {
                jsonObject.put("from", searchCondition.getmFrom());
            } else {
                jsonObject.put("from", 0);
            }

            // Price bounds are included only when set; an unset bound leaves no key at all rather
            // than a sentinel value.
            if (searchCondition.getmMinPrice() != SearchCondition.DEFAULT_INT_VALUE) {
                jsonObject.put("minprice", searchCondition.getmMinPrice());
            }
            if (searchCondition.getmMaxPrice() != SearchCondition.DEFAULT_INT_VALUE) {
                jsonObject.put("maxprice", searchCondition.getmMaxPrice());
            }

            // Float sentinels are compared exactly with !=. A NaN rate is unequal to the sentinel,
            // so it reaches put(double), which throws JSONException, and the whole method then
            // returns null.
            if (searchCondition.getmMinRate() != SearchCondition.DEFAULT_FLOAT_VALUE) {
                jsonObject.put("minrate", searchCondition.getmMinRate());
            }

            if (searchCondition.getmMaxRate() != SearchCondition.DEFAULT_FLOAT_VALUE) {
                jsonObject.put("maxrate", searchCondition.getmMaxRate());
            }

            jsonObject.put("sort", searchCondition.getmSort());
            jsonObject.put("channelid", searchCondition.getmChannelId());
            jsonObject.put("extra", searchCondition.getmExtra());
            jsonObject.put("areaids", searchCondition.getmAreaIds());
            jsonObject.put("landmarkids", searchCondition.getmLandmarkIds());
            jsonObject.put("cuisineids", searchCondition.getmCuisineIds());
            jsonObject.put("foodids", searchCondition.getmFoodIds());
            jsonObject.put("activityids", searchCondition.getmActivityIds());
            jsonObject.put("extendtags", searchCondition.getmExtendTags());
            jsonObject.put("realtags",searchCondition.getmRealTags());
            // The opening hour is written only when positive; zero or a negative value adds no
            // key.
            if(searchCondition.getmOpeningHour()>0){
                jsonObject.put("openinghour", searchCondition.getmOpeningHour());
            }

            // The title, the filter-visibility flag and disable_result_count come from the caller,
            // not from the SearchCondition.
            jsonObject.put("title", channelTitle);
            jsonObject.put("hidefilter", hideFilter);
            jsonObject.put("disable_result_count", disableCount);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    public static String buildPartyParams(String partyId) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("partyid", partyId);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    public static String buildUrlParams(String url) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("url", url);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    /**
     * Share params of a review: restaurant, author, comment and the picture's index in the
     * review (-1 for none).
     */
    public static String buildCommentParams(String restaurantId, String userId, String commentId, int picIndex) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("restaurantid", restaurantId);
            jsonObject.put("userid", userId);
            jsonObject.put("commentid", commentId);
            // picIndex is always written, including -1 for a review without a picture.
            jsonObject.put("picindex", picIndex);
            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }

    //json:{"url":"","blogid":""}
    public static String buildBlogParams(String blogId, String url) {
        JSONObject jsonObject = new JSONObject();
        String shareParam = null;
        try {
            jsonObject.put("url", url);
            jsonObject.put("blogid", blogId);

            shareParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareParam;
    }


}
