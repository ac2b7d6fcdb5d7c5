/*
 * Static accessors that each fetch a DAO manager from the BusinessDaoManagerPortal singleton,
 * using the implementation class as the lookup key and casting the result to the matching
 * interface. Nothing is cached here: every call repeats the portal lookup, so callers get whatever
 * the portal holds for that key at call time. Java casts null without error, so if the portal
 * returns null the caller receives null. An object held under the key that lacks the interface
 * throws ClassCastException at the cast.
 */
package com.tencent.ibg.ipick.logic;

import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.ArticleSummaryDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.BlogArticleUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.BloggerInfoDaoManager;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.ArticleSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.BlogArticleUserRelationDaoManagerImpl;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.BloggerInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsCommentDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsIpickOfficialInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsMomentInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsNewTaskInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsOptionsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.FeedsTemplateInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.RestaurantFeedsInfoDaoManager;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsCommentDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsIpickOfficialInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsMomentInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsNewTaskInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsOptionsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsTemplateInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.RestaurantFeedsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.message.database.daomanager.SystemMessageSummaryDaoManager;
import com.tencent.ibg.ipick.logic.message.database.daomanager.UserMessageSummaryDaoManager;
import com.tencent.ibg.ipick.logic.message.database.daomanager.impl.SystemMessageSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.message.database.daomanager.impl.UserMessageSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.PartyDetailDaoManager;
import com.tencent.ibg.ipick.logic.party.database.daomanager.PartyUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.party.database.daomanager.UserPartyInfoDaoManager;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.PartyDetailDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.PartyUserRelationDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.UserPartyInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantDetailDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantSummaryDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantUserRelationDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantDetailDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantUserRelationDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.daomanager.AccountInfoDaoManager;
import com.tencent.ibg.ipick.logic.user.database.daomanager.UserDetailDaoManager;
import com.tencent.ibg.ipick.logic.user.database.daomanager.UserInfoDaoManager;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.AccountInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.UserDetailDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.UserInfoDaoManagerImpl;

/**
 * DaoManager提供类
 * 该类所有方法返回只能是DaoManager
 */
public class DaoManagerProvider {

    /**
     * Restaurant detail lookup: the key is RestaurantDetailDaoManagerImpl.class, and the cast to
     * RestaurantDetailDaoManager fails at run time if the object held for that key does not
     * implement it.
     */
    public static RestaurantDetailDaoManager getRestaurantDetailDaoManager() {
        return (RestaurantDetailDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        RestaurantDetailDaoManagerImpl.class);
    }

    /**
     * Same pattern for restaurant summaries. Because the key is the Impl class, swapping
     * implementations means editing this key, not just the return type.
     */
    public static RestaurantSummaryDaoManager getRestaurantSummaryDaoManager() {
        return (RestaurantSummaryDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        RestaurantSummaryDaoManagerImpl.class);
    }

    /**
     * First of the three party accessors; returns the DAO keyed by PartyDetailDaoManagerImpl,
     * typed as PartyDetailDaoManager.
     */
    public static PartyDetailDaoManager getPartyDetailDaoManager() {
        return (PartyDetailDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        PartyDetailDaoManagerImpl.class);
    }

    /**
     * Party-user relation DAO, keyed by PartyUserRelationDaoManagerImpl; a null from the portal is
     * returned unchanged, since casting null never throws.
     */
    public static PartyUserRelationDaoManager getPartyUserRelationDaoManager() {
        return (PartyUserRelationDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        PartyUserRelationDaoManagerImpl.class);
    }

    /**
     * UserPartyInfo DAO from the same party package, fetched afresh from the portal singleton on
     * every call.
     */
    public static UserPartyInfoDaoManager getUserPartyInfoDaoManager() {
        return (UserPartyInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        UserPartyInfoDaoManagerImpl.class);
    }

    /**
     * User info DAO from the user package; callers see only the UserInfoDaoManager interface, so
     * Impl-specific methods stay out of reach.
     */
    public static UserInfoDaoManager getUserInfoDaoManager() {
        return (UserInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(UserInfoDaoManagerImpl.class);
    }

    /**
     * Account info DAO, also from the user package, keyed by AccountInfoDaoManagerImpl.class and
     * cast to AccountInfoDaoManager.
     */
    public static AccountInfoDaoManager getAccountInfoDaoManager() {
        return (AccountInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(
                        AccountInfoDaoManagerImpl.class);
    }

    /**
     * User detail DAO, looked up by its own Impl key rather than the UserInfoDaoManagerImpl key
     * used by getUserInfoDaoManager.
     */
    public static UserDetailDaoManager getUserDetailDaoManager() {
        return (UserDetailDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(UserDetailDaoManagerImpl.class);
    }

    /**
     * Restaurant-user relation DAO; it sits with the user accessors here, although its types come
     * from the restaurant package.
     */
    public static RestaurantUserRelationDaoManager getRestaurantUserRelationDaoManager() {
        return (RestaurantUserRelationDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(RestaurantUserRelationDaoManagerImpl.class);
    }

    // 消息相关
    public static SystemMessageSummaryDaoManager getSystemMessageSummaryDaoManager() {
        // System message summary DAO from the message package, keyed by
        // SystemMessageSummaryDaoManagerImpl.class.
        return (SystemMessageSummaryDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(SystemMessageSummaryDaoManagerImpl.class);
    }

    public static UserMessageSummaryDaoManager getUserMessageSummaryDaoManager() {
        // User message summary DAO, the second message accessor, looked up and cast in the same
        // way.
        return (UserMessageSummaryDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(UserMessageSummaryDaoManagerImpl.class);
    }

    // blog 相关
    public static ArticleSummaryDaoManager getArticleSummaryDaoManager() {
        // Blog article summary DAO; the key ArticleSummaryDaoManagerImpl comes from the blog
        // package's impl subpackage.
        return (ArticleSummaryDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(ArticleSummaryDaoManagerImpl.class);
    }

    public static BloggerInfoDaoManager getBloggerInfoDaoManager() {
        // Blogger info DAO from the blog package, cast to BloggerInfoDaoManager on each call.
        return (BloggerInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(BloggerInfoDaoManagerImpl.class);
    }

    public static BlogArticleUserRelationDaoManager getBlogArticleUserRelationDaoManager() {
        // Blog article-user relation DAO, the last of the blog accessors.
        return (BlogArticleUserRelationDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(BlogArticleUserRelationDaoManagerImpl.class);
    }

    // feeds 相关
    public static FeedsInfoDaoManager getFeedsInfoDaoManager() {
        // Feeds info DAO. This accessor and every one after it use impl classes from
        // feeds.database.daomanager.impl as keys.
        return (FeedsInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsInfoDaoManagerImpl.class);
    }

    public static FeedsMomentInfoDaoManager getFeedsMomentInfoDaoManager() {
        // Feeds moment info DAO, keyed by FeedsMomentInfoDaoManagerImpl.class and cast to its
        // interface.
        return (FeedsMomentInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsMomentInfoDaoManagerImpl.class);
    }

    public static FeedsCommentDaoManager getFeedsCommentDaoManager() {
        // Feeds comment DAO; the cast to FeedsCommentDaoManager is the only type check between the
        // portal and the caller.
        return (FeedsCommentDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsCommentDaoManagerImpl.class);
    }

    public static FeedsNewTaskInfoDaoManager getFeedsNewTaskInfoDaoManager() {
        // Feeds new-task info DAO, fetched the same way, with no caching in this class.
        return (FeedsNewTaskInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsNewTaskInfoDaoManagerImpl.class);
    }

    public static FeedsIpickOfficialInfoDaoManager getFeedsIpickOfficialInfoDaoManager() {
        // DAO for FeedsIpickOfficialInfo records, keyed by FeedsIpickOfficialInfoDaoManagerImpl.
        return (FeedsIpickOfficialInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsIpickOfficialInfoDaoManagerImpl.class);
    }
    
    public static RestaurantFeedsInfoDaoManager getRestaurantFeedsInfoDaoManager() {
        // Restaurant feeds info DAO; despite the name, its types live in the feeds package, not
        // the restaurant one.
        return (RestaurantFeedsInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(RestaurantFeedsInfoDaoManagerImpl.class);
    }

    public static FeedsTemplateInfoDaoManager getFeedsTemplateInfoDaoManager() {
        // Feeds template info DAO, keyed by FeedsTemplateInfoDaoManagerImpl.class.
        return (FeedsTemplateInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsTemplateInfoDaoManagerImpl.class);
    }

    public static FeedsOptionsInfoDaoManager getFeedsOptionsInfoDaoManager() {
        // Feeds options info DAO, the last accessor; it uses the same lookup-and-cast form as all
        // the others.
        return (FeedsOptionsInfoDaoManager) BusinessDaoManagerPortal
                .getInstance().findDaoManager(FeedsOptionsInfoDaoManagerImpl.class);
    }
}
