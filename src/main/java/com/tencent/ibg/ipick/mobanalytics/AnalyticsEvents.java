/*
 * Turns user actions such as taps on feed names and icons, searches, shares, comments, banner and
 * message taps, and city or language changes into named analytics events, and passes them to
 * MobAnalyticsUtil. Each static method picks a fixed event id and sends it in one of three forms:
 * bare through trackEvent, with one string through trackEventWithLabel, or with a JSONObject of
 * named fields through trackEventWithParams. The two share maps turn a share source into the
 * reported share type and into the args key that holds the shared item's id, and trackShareSuccess
 * reads both. No method keeps state between calls. Where a JSONException is thrown while the
 * payload is built, it is printed and that event is not sent.
 */
package com.tencent.ibg.ipick.mobanalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers never create an instance; each call sends at most one event.
 */
public class AnalyticsEvents {

    /******************* feeds **********************************/
    /**
     * 讨论
     */
    public static void trackFeedsCommentButton(String tabFrom){
        try {
            JSONObject params = new JSONObject();
            params.put("page", tabFrom);
            // The tab name is sent as the event label, not as a keyed field, so it arrives in the
            // label slot of the report.
            MobAnalyticsUtil.trackEventWithLabel("click_feeds_comment_btn_event", tabFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 赞过昵称
     */
    public static void trackUserFeedsPraiseNick(){
        // Events without a payload go through trackEvent, which reports with an empty label, so
        // the event id string is the whole report. Changing the id changes the series the taps are
        // counted under.
        MobAnalyticsUtil.trackEvent("click_userfeeds_praisenick_event");
    }

    /**
     * 讨论昵称
     */
    public static void trackUserFeedsCommentNick(){
        MobAnalyticsUtil.trackEvent("click_userfeeds_commentnick_event");
    }

    /**
     * 头像
     */
    public static void trackRestFeedsUserIcon(){
        // The same four taps (user icon, nickname, liker nickname, commenter nickname) are tracked
        // on each screen. The screen is carried in the event id (userfeeds, restfeeds,
        // feedsdetail) rather than in a parameter.
        MobAnalyticsUtil.trackEvent("click_restfeeds_usericon_event");
    }

    /**
     * 昵称
     */
    public static void trackRestFeedsUserNick(){
        MobAnalyticsUtil.trackEvent("click_restfeeds_usernick_event");
    }

    /**
     * 赞过昵称
     */
    public static void trackRestFeedsPraiseNick(){
        MobAnalyticsUtil.trackEvent("click_restfeeds_praisenick_event");
    }

    /**
     * 讨论昵称
     */
    public static void trackRestFeedsCommentNick(){
        MobAnalyticsUtil.trackEvent("click_restfeeds_commentnick_event");
    }

    /**
     * 头像
     */
    public static void trackFeedsDetailUserIcon(){
        MobAnalyticsUtil.trackEvent("click_feedsdetail_usericon_event");
    }

    /**
     * 昵称
     */
    public static void trackFeedsDetailUserNick(){
        MobAnalyticsUtil.trackEvent("click_feedsdetail_usernick_event");
    }

    /**
     * 赞过昵称
     */
    public static void trackFeedsDetailPraiseNick(){
        MobAnalyticsUtil.trackEvent("click_feedsdetail_praisenick_event");
    }

    /**
     * 讨论昵称
     */
    public static void trackFeedsDetailCommentNick(){
        MobAnalyticsUtil.trackEvent("click_feedsdetail_commentnick_event");
    }

    /******************* search **********************************/
    /**
     * 从 首页到搜索
     */
    public static void trackHomepageToSearch(){
        // Sends only the fact that search was opened from the home page; the query is reported
        // separately by trackManualSearch.
        MobAnalyticsUtil.trackEvent("homepage_to_search_event");
    }
    /**
     * 手动搜索（手动输入并搜索）
     */
    public static void trackManualSearch(String entry_point, String search_condition){
        try {
            JSONObject params = new JSONObject();
            // JSONObject.put with a null value removes the key instead of storing null. A null
            // entry point or condition still sends the event, but without that field.
            params.put("entry_point", entry_point);
            params.put("search_condition", search_condition);
            MobAnalyticsUtil.trackEventWithParams("manually_search_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击进入高级搜索
     */
    public static void trackAdvSearchButton(){
        MobAnalyticsUtil.trackEvent("click_adv_search_btn_event");
    }
    /**
     * 地图图标
     */
    public static void trackRestDetailMap(){
        // This and the next three map and contact taps carry no restaurant id, so counts cannot be
        // split per restaurant.
        MobAnalyticsUtil.trackEvent("click_restdetail_map_event");
    }
    /**
     * 地图导航图标
     */
    public static void trackMapNavigation(){
        MobAnalyticsUtil.trackEvent("click_map_navigation_event");
    }
    /**
     * 复制地址
     */
    public static void trackRestDetailCopyAddress(){
        MobAnalyticsUtil.trackEvent("click_restdetail_copyaddress_event");
    }
    /**
     * 电话图标
     */
    public static void trackRestDetailPhoneButton(){
        MobAnalyticsUtil.trackEvent("click_restdetail_phone_btn_event");
    }

    public static void trackSavePhoneNumButton(){
        MobAnalyticsUtil.trackEvent("click_save_phonenum_btn_event");
    }

    /**
     * 他人个人中心私信图标
     */
    public static void trackUserPageMsgIcon(){
        MobAnalyticsUtil.trackEvent("click_userpage_msg_icon_event");
    }

    /******************* discover **********************************/
    /**
     * 发现页的标签按钮
     */
    public static void trackDiscoverTabButton(String type) {
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            // As in trackFeedsCommentButton, the tab type is sent as the event label rather than
            // inside a JSON payload.
            MobAnalyticsUtil.trackEventWithLabel("click_discover_tab_btn_event", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 博客大图
     */
    public static void trackDiscoverBlogBigPic() {
        MobAnalyticsUtil.trackEvent("click_discover_blog_bigpic_event") ;
    }

    /**
     * 多图小图点击
     */
    public static void trackDiscoverMultiMinPic() {
        MobAnalyticsUtil.trackEvent("click_discover_multi_minpic_event") ;
    }

    /**
     * 关注博主
     */
    public static void trackDiscoverFollowBlog() {
        MobAnalyticsUtil.trackEvent("click_discover_follow_blog_event") ;
    }

    /**
     * feeds大图头像
     */
    public static void trackFeedsBigPicUserIcon() {
        MobAnalyticsUtil.trackEvent("click_feeds_bigpic_usericon_event") ;
    }

    /******************* rest info **********************************/
    /**
     * 餐厅详情界面点击照片旁的相机图标
     */
    public static void trackRestInfoPicCameraButton(String page){
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            // Camera taps report only the page they came from; the page string is stored under the
            // key page as given.
            MobAnalyticsUtil.trackEventWithParams("click_restinfo_pic_camera_btn_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Action Bar的分享按钮
     */
    public static void trackTopbarShareButton(String page){
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            // This and trackTopbarShareButtonWithUrl send the same event id. Reports of
            // click_topbar_share_btn_event may therefore carry a url field or not, depending on
            // which method was called.
            MobAnalyticsUtil.trackEventWithParams("click_topbar_share_btn_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Action Bar的分享按钮
     */
    public static void trackTopbarShareButtonWithUrl(String page, String url){
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("url", url);
            MobAnalyticsUtil.trackEventWithParams("click_topbar_share_btn_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 分享图标按钮
     */
    public static void trackShareIconButton(String type){
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            // Unlike the discover tab, the share icon's type is sent as a keyed JSON field, so it
            // appears under type and not as a label.
            MobAnalyticsUtil.trackEventWithParams("click_share_icon_btn_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /******************* share **********************************/

    public static final Map<String, String> shareTypes = new HashMap<String, String>(){
        {
            put("cover", "cover_pic");
            put("feeds_pic", "feeds_pic");
            put("menu", "menu_pic");
            put("party", "party");
            put("restaurant", "restaurant");
            put("webpage", "web");
            put("searchresult", "resultlist");
            put("blog", "blog");
        }
    };

    /**
     * Names the key in trackShareSuccess's args that holds the shared item's id. Cover and menu
     * both read restaurantid, and webpage uses its url as the id. searchresult maps to an empty
     * key because its whole args object is sent as the condition instead.
     */
    public static final Map<String, String> shareIdKeys = new HashMap<String, String>(){
        {
            put("cover", "restaurantid");
            put("feeds_pic", "feedsid");
            put("menu", "restaurantid");
            put("party", "partyid");
            put("restaurant", "restaurantid");
            put("webpage", "url");
            put("blog", "blogid");
            put("searchresult", "");
        }
    };

    /**
     * 分享成功，source 为 shareTypes 中的分享来源
     */
    public static void trackShareSuccess(String source, String platform, JSONObject args){
        try {
            JSONObject params = new JSONObject();
            params.put("platform", platform);
            // The type is looked up from the source, and its value decides which branch below
            // runs.
            String type = shareTypes.get(source);
            String id = "";
            // A search-result share has no single id, so args is copied in whole under condition
            // and id stays the empty string.
            if ("resultlist".equals(type)) {
                params.put("condition", args);
            } else {
                String key = shareIdKeys.get(source);
                // getString throws JSONException when args lacks the key, and then nothing is
                // reported. For example, source party with args that have no partyid sends no
                // event.
                id = args.getString(key);
            }
            params.put("id", id);
            params.put("sharetype", type);
            // Example: source feeds_pic with args {feedsid: "42", picindex: 3} reports platform,
            // id "42", sharetype feeds_pic and index 3.
            if (args.has("picindex")) {
                params.put("index", args.getInt("picindex"));
            }
            // A later put under the same key replaces the earlier value, so these branches decide
            // the final id for cover and the final sharetype and condition for searchresult.
            if ("cover".equals(source)) {
                params.put("id", args.getString("restaurantid"));
            } else if("searchresult".equals(source)) {
                params.put("sharetype", "resultlist");
                params.put("condition", args);
            }
            MobAnalyticsUtil.trackEventWithParams("share_success_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /******************* rest feeds **********************************/
    /**
     *  餐厅feed页面点击标题
     */
    public static void trackFeedsRestName(String page){
        try {
            JSONObject params = new JSONObject();
            // The page argument records which screen held the tapped restaurant title.
            params.put("page", page);
            MobAnalyticsUtil.trackEventWithParams("click_feeds_rest_name_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /******************* feed tab **********************************/
    public static void trackFeedtabFriendReplyTip(){
        // Friend and stranger reply tips are told apart only by their event ids; neither carries a
        // payload.
        MobAnalyticsUtil.trackEvent("feedtab_friend_reply_tip_click_event");
    }

    public static void trackFeedtabStrangerReplyTip(){
        MobAnalyticsUtil.trackEvent("feedtab_stranger_reply_tip_click_event");
    }

    /******************* 底部bar **********************************/

    public static void trackBottomBarClick(String page, int index, String track_source, String reddot_type, String reddot_number){
        try {
            JSONObject params = new JSONObject();
            params.put("page", page);
            // The index is stored as a JSON number, while reddot_number arrives as a String and is
            // stored as text, so the two fields reach the report with different JSON types.
            params.put("index", index);
            params.put("track_source", track_source);
            params.put("reddot_type", reddot_type);
            params.put("reddot_number", reddot_number);
            MobAnalyticsUtil.trackEventWithParams("bottombar_click_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackCommentFeed(String feeds_id, String loginuid, String feedsauthorid){
        try {
            JSONObject params = new JSONObject();
            // The Java parameter names differ from the JSON keys: feeds_id is sent as feedid and
            // feedsauthorid as feedauthorid.
            params.put("feedid", feeds_id);
            params.put("loginuid", loginuid);
            params.put("feedauthorid", feedsauthorid);
            MobAnalyticsUtil.trackEventWithParams("comment_feed_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackReplyComment(String feeds_id, String comment_id, String loginuid, String feedsauthorid){
        try {
            JSONObject params = new JSONObject();
            // Reply events carry the same feed, viewer and author fields as comment_feed_event,
            // plus the comment being answered, so the two can be matched on feedid.
            params.put("feedid", feeds_id);
            params.put("commentid", comment_id);
            params.put("loginuid", loginuid);
            params.put("feedauthorid", feedsauthorid);
            MobAnalyticsUtil.trackEventWithParams("reply_comment_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackThumbUpFeed(String feeds_id, String loginuid, String feedsauthorid, int islike){
        try {
            JSONObject params = new JSONObject();
            params.put("feedid", feeds_id);
            params.put("loginuid", loginuid);
            params.put("feedauthorid", feedsauthorid);
            // islike is sent as whatever int the caller passes, with no range check here.
            params.put("islike", islike);
            MobAnalyticsUtil.trackEventWithParams("thumbup_feed_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击feed操作选项
     */
    public static void trackFeedClickOperationType(String feedid, String optionid) {
        try {
            JSONObject params = new JSONObject() ;
            // The option id is sent as a String exactly as given; any mapping to a readable option
            // name happens elsewhere.
            params.put("feedid", feedid) ;
            params.put("optionid", optionid) ;
            MobAnalyticsUtil.trackEventWithParams("feedclick_operationtype_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击常用语
     */
    public static void trackFeedClickCommonType(String feedid, String content) {
        try {
            JSONObject params = new JSONObject() ;
            params.put("feedid", feedid) ;
            // The tapped quick phrase's text itself is sent as content, so the report holds the
            // phrase wording and not an index.
            params.put("content", content) ;
            MobAnalyticsUtil.trackEventWithParams("feedclick_commontype_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击任务
     */
    public static void trackFeedClickUserTaskType(String feedid) {
        try {
            JSONObject params = new JSONObject() ;
            params.put("feedid", feedid) ;
            MobAnalyticsUtil.trackEventWithParams("feedclick_usertasktype_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页广告位点击
     */
    public static void trackFeedtabBannerClick(String bannerid) {
        try {
            JSONObject params = new JSONObject() ;
            // A null bannerid leaves the key out, so the event still counts a tap but cannot be
            // tied to a banner.
            params.put("bannerid", bannerid) ;
            MobAnalyticsUtil.trackEventWithParams("feedtab_banner_click_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * msgbox点击
     */
    public static void trackUserMsgClick(String msgid) {
        try {
            JSONObject params = new JSONObject() ;
            params.put("msgid", msgid) ;
            MobAnalyticsUtil.trackEventWithParams("usermsg_click_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 餐厅首页封面点击
     */
    public static void trackRestaurantCoverMapClick() {
        MobAnalyticsUtil.trackEvent("restaurant_covermap_click_event");
    }

    /**
     * 提交评论时点击评分
     */
    public static void trackWriteReviewRatingClick() {
        MobAnalyticsUtil.trackEvent("writereview_rating_click_event");
    }

    /**
     * 提交评论时点击私密点评
     */
    public static void trackWriteReviewPrivacyClick(String usertype) {
        try {
            JSONObject params = new JSONObject() ;
            // usertype is reported as given; the method does not read the privacy setting itself.
            params.put("usertype", usertype) ;
            MobAnalyticsUtil.trackEventWithParams("writereview_privacy_click_event", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 城市语言修改记录
     */
    public static void trackCityLanguageChange(String source,String fromcity ,String fromlanguage, String tocity, String tolanguage) {
        try {
            JSONObject params = new JSONObject() ;
            // The old and new city and language go out together in one event. Callers must read
            // the old values before applying the change, or the from and to fields would match.
            params.put("source", source) ;
            params.put("fromcity", fromcity) ;
            params.put("fromlanguage", fromlanguage) ;
            params.put("tocity", tocity) ;
            params.put("tolanguage", tolanguage) ;
            MobAnalyticsUtil.trackEventWithParams("citylanguage_change_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 常用地区切换tab的点击记录
     */
    public static void trackFrequentAreaTab(String tabtype) {
        try {
            JSONObject params = new JSONObject() ;
            // tabtype is the only field, so which area list was chosen depends entirely on the
            // string the caller passes.
            params.put("tabtype", tabtype) ;
            MobAnalyticsUtil.trackEventWithParams("frequentarea_tab_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发feeds来源记录
     */
    public static void trackAccessPostFeed(String from) {
        try {
            JSONObject params = new JSONObject() ;
            // from records where the post screen was opened; like the other keyed fields, a null
            // value drops it from the payload.
            params.put("from", from) ;
            MobAnalyticsUtil.trackEventWithParams("access_post_feed_event", params) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
