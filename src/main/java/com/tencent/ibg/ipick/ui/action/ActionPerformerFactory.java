/*
 * Maps action type strings to performer objects in the shared ActionPerformerCenter and sends
 * actions to them. registerPerformers has to run before lookups, because getPerformer only reads
 * from the center. Both performAction overloads look up the performer for the type and call its
 * three-argument perform with the type, the content and the context. When the lookup gives null
 * they log a warning and return false.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.action.ActionPerformer;
import com.tencent.ibg.uilibrary.action.ActionPerformerCenter;

import org.json.JSONObject;

public class ActionPerformerFactory {

    /**
     * The keys are the exact strings callers pass as actionType; for example
     * performAction("searchnearby", content, context) reaches NearbyActionPerformer. Each call
     * builds new performer objects for every key.
     */
    public static void registerPerformers() {
        ActionPerformerCenter.getInstance().register("restaurantdetail", new RestaurantDetailActionPerformer());
        ActionPerformerCenter.getInstance().register("searchrestaurant", new SearchResultActionPerformer());
        ActionPerformerCenter.getInstance().register("search_tips", new SearchTipsActionPerformer());
        ActionPerformerCenter.getInstance().register("comment_rest", new CommentRestActionPerformer());
        ActionPerformerCenter.getInstance().register("full_picture_pager", new FullPicturePagerActionPerformer());
        ActionPerformerCenter.getInstance().register("partydetail", new PartyDetailActionPerformer());
        ActionPerformerCenter.getInstance().register("openwebview", new WebViewActionPerformer());
        ActionPerformerCenter.getInstance().register("user_part_info", new UserPartyInfoActionPerformer());
        ActionPerformerCenter.getInstance().register("user_rest_photo_list", new UserPhotoListActionPerformer());
        ActionPerformerCenter.getInstance().register("user_rest_collect_list", new UserCollectListActionPerformer());
        ActionPerformerCenter.getInstance().register("user_rest_coupon_list", new UserCouponListActionPerformer());
        ActionPerformerCenter.getInstance().register("user_rest_checkin_list", new UserCheckInListActionPerformer());
        ActionPerformerCenter.getInstance().register("articlelist", new BlogEntryActionPerformer());
        ActionPerformerCenter.getInstance().register("articledetail", new ArticleDetailActionPerformer());
        ActionPerformerCenter.getInstance().register("likearticle", new BlogArticleLikeActionPerformer());
        ActionPerformerCenter.getInstance().register("collectarticle", new BlogArticleCollectActionPerformer());
        ActionPerformerCenter.getInstance().register("share", new ShareActionPerformer());
        ActionPerformerCenter.getInstance().register("recommendlist", new RecommendListActionPerformer());
        ActionPerformerCenter.getInstance().register("bloggerdetail", new BloggerDetailActionPerformer());
        // Keys do not always match class names: bindaccount opens the account settings performer,
        // and message maps to the system message list.
        ActionPerformerCenter.getInstance().register("bindaccount", new SettingAccountCenterActionPerformer());
        ActionPerformerCenter.getInstance().register("homepage", new HomePageActionPerformer());
        ActionPerformerCenter.getInstance().register("myfeeds", new MyFeedsActionPerformer());
        ActionPerformerCenter.getInstance().register("restaurantfeeds", new RestaurantFeedsActionPerformer());
        ActionPerformerCenter.getInstance().register("userfeeds", new UserFeedsActionPerformer());
        ActionPerformerCenter.getInstance().register("feedsdetail", new FeedsDetailActionPerformer());
        ActionPerformerCenter.getInstance().register("message", new SystemMessageListActionPerformer());
        ActionPerformerCenter.getInstance().register("usermessage", new UserMessageListActionPerformer());
        ActionPerformerCenter.getInstance().register("checknewversion", new CheckNewVersionActionPerformer());
        ActionPerformerCenter.getInstance().register("feedtabpage", new FeedsTabActionPerformer());
        // searchnearby needs only a context; its content is ignored.
        ActionPerformerCenter.getInstance().register("searchnearby", new NearbyActionPerformer());
        ActionPerformerCenter.getInstance().register("changecity", new ChangeCityActionPerformer());
        ActionPerformerCenter.getInstance().register("browsehistory", new BrowseHistoryActionPerformer());
        ActionPerformerCenter.getInstance().register("frequentedarea", new FreqareaListActionPerformer());
        ActionPerformerCenter.getInstance().register("feedsthumbuplist", new FeedsPraiseListActionPerformer());
        ActionPerformerCenter.getInstance().register("frequentedareasetting", new FreqareaSettingActionPerformer());
        ActionPerformerCenter.getInstance().register("frequentedareafriendfeeds", new FreqareaFriendFeedsActionPerformer());
        // panorama expects a JSONObject holding a pics array.
        ActionPerformerCenter.getInstance().register("panorama", new PanoramaActionPerformer());
    }

    /**
     * Returns whatever the center holds for the key; performAction treats null as an unknown type.
     */
    public static ActionPerformer getPerformer(String actionType) {
        return ActionPerformerCenter.getInstance().get(actionType);
    }

    /**
     * Java chooses this overload for a JSONObject argument, and also for a bare null literal,
     * because it is more specific than the Object overload.
     */
    public static boolean performAction(String actionType,JSONObject actionContent, Context context) {
        boolean bRet = false;
        ActionPerformer performer = getPerformer(actionType);
        if(performer != null) {
            bRet =  performer.perform(actionType, actionContent, context);
        }
        else {
            // The caller gets false, not an exception, for an unknown type.
            Logger.w("ActionPerformerFactory", String.format("the perform with actionType %s no found!", actionType));
        }

        return bRet;

    }

    /**
     * Used for other content, such as a String id or a SearchCondition; it behaves the same as the
     * JSON overload, returning false when the type is unknown or the performer returns false.
     */
    public static boolean performAction(String actionType,Object actionContent, Context context) {
        boolean bRet = false;
        ActionPerformer performer = getPerformer(actionType);
        if(performer != null) {
            bRet =  performer.perform(actionType, actionContent, context);
        }
        else {
            Logger.w("ActionPerformerFactory", String.format("the perform with actionType %s no found!", actionType));
        }

        return bRet;

    }
}
