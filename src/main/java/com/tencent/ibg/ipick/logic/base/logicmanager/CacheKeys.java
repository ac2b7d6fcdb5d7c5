/*
 * Builds the string keys that name cached module lists, with one static method per kind of list.
 * Each key is a fixed prefix, usually followed by a colon and the owning id, so lists of different
 * kinds or different owners get different keys. The prefixes differ in spelling and case from
 * method to method. Changing any prefix changes every key its method returns.
 */
package com.tencent.ibg.ipick.logic.base.logicmanager;

import android.annotation.SuppressLint;

/**
 * Suppresses the lint warning about String.format without a Locale. In partyDetailListKey, %d
 * still formats its digits by the default locale.
 */
@SuppressLint("DefaultLocale")
public class CacheKeys {


    /**
     * Takes no id, so every restaurant search shares one key. Formatting with no arguments just
     * returns the text.
     */
    public static String searchRestaurantListKey(){
        return String.format("SearchRestaurantList");
    }

    /**
     * A null id is formatted as the text null, for example RestaurantCommentList:null, so all null
     * ids share one key. The same holds for every id-based key here.
     */
    public static String restaurantCommentListKey(String restaurantId){
        return String.format("RestaurantCommentList:%s", restaurantId);
    }

    public static String restaurantCouponListKey(String restaurantId){
        return String.format("RestaurantCouponList:%s", restaurantId);
    }

    public static String restaurantMenuListKey(String restaurantId){
        return String.format("RestaurantMenuList:%s", restaurantId);
    }

    public static String restaurantPictureListKey(String restaurantId){
        return String.format("RestaurantPictureList:%s", restaurantId);
    }

    public static String userCollectListKey(String userId){
        return String.format("UserCollectList:%s", userId);
    }

    public static String userPhotoListKey(String userId){
        return String.format("UserPhotoList:%s", userId);
    }

    /**
     * Joins the id and the type with a hyphen. Example: id 42 and type 3 give
     * partyDetailListKey:42-3, so each type of one party gets its own list.
     */
    public static String partyDetailListKey(String partyId, int partyType){
        return String.format("partyDetailListKey:%s-%d", partyId, partyType);
    }

    public static String userCheckInListKey(String userId){
        return String.format("UserCheckInList:%s", userId);
    }

    public static String userCouponListKey(String userId){
        return String.format("UserCouponList:%s", userId);
    }

    public static String userArticleListKey(String userId){
        return String.format("UserArticleList:%s", userId);
    }

    public static String restBlogListKey(String restId){
        return String.format("restBlogListKey:%s", restId);
    }


    /**
     * Joins both parts with an underscore. Example: area 5 and preference hot give
     * sortedArticleList:5_hot, so each area and preference pair gets its own list.
     */
    public static String sortedArticleListKey(String areaId, String matchPrefer){
        return String.format("sortedArticleList:%s_%s", areaId, matchPrefer);
    }

    public static String bloggerArticleListKey(String bloggerId) {
        return String.format("bloggerArticleList:%s", bloggerId);
    }

    public static String followBloggerListKey(String userId) {
        return String.format("followBloggerList:%s", userId);
    }

    public static String friendFeedsListKey(String userId) {
        return String.format("friendFeedsList:%s", userId);
    }

    public static String feedsCommentListKey(String articleId) {
        return String.format("feedsCommentList:%s", articleId);
    }

    /**
     * Keyed by a service id rather than a user id.
     */
    public static String feedsUserInfoListKey(String serviceId) {
        return String.format("FeedsUserInfoList:%s", serviceId);
    }

    public static String systemMessageListKey(String userId) {
        return String.format("systemMessageList:%s", userId);
    }

    public static String individualFeedsKey(String userId) {
        return String.format("individualFeeds:%s", userId);
    }

    public static String feedsTimeLineListKey(String userId) {
        return String.format("feedsTimeLineList:%s", userId);
    }

    public static String restaurantFeedsKey(String userId) {
        return String.format("restaurantFeeds:%s", userId);
    }

    public static String feedsNewFridentUserInfoListKey(String userId) {
        return String.format("feedsNewFridentUserInfoList:%s", userId);
    }

    public static String feedsThumbUpUserInfoListKey(String articleId){
        return String.format("feedsThumbUpUserInfoList:%s", articleId);
    }

    /**
     * The prefix names the kind of id, so this key and feedsRestTopInfoListKey stay distinct even
     * when a user id equals a restaurant id.
     */
    public static String feedsTabTopInfoListKey(String userId){
        return String.format("feedsTabTopInfoList_userId:%s", userId);
    }

    public static String feedsRestTopInfoListKey(String restId){
        return String.format("feedsRestTopInfoList_restaurantId:%s", restId);
    }

    public static String feedsMessageListKey(String userId){
        return String.format("feedsMessageList:%s", userId);
    }

    /**
     * The three freq keys differ only in prefix, so one user has separate friends, more-friends
     * and others lists.
     */
    public static String freqFriendsFeedsListKey(String userId) {
        return String.format("freqFriendsFeedsListKey:%s", userId);
    }

    public static String freqMoreFriendsFeedsListKey(String userId) {
        return String.format("freqMoreFriendsFeedsListKey:%s", userId);
    }

    public static String freqOthersFeedsListKey(String userId) {
        return String.format("freqOthersFeedsListKey:%s", userId);
    }

    public static String feedsPraiseListKey(String userId) {
        return String.format("feedsPraiseListKey:%s", userId);
    }

    /**
     * Takes a user id, unlike feedsCommentListKey which takes an article id, so this list is kept
     * per user.
     */
    public static String feedsCommentMoreListKey(String userId) {
        return String.format("feedsCommentMoreList:%s", userId);
    }
}
