/*
 * Static accessors that each return a logic manager from the BusinessLogicManagerPortal singleton,
 * keyed by a class and handed back as an interface type. Unlike DaoManagerProvider, no explicit
 * cast appears, so getLogicManager's own signature must yield each declared return type. The class
 * keeps no state and repeats the lookup on every call. In every method the key class and the
 * return type are different types, so renaming one does not rename the other.
 */
package com.tencent.ibg.ipick.logic;

import com.tencent.ibg.businesslogic.manager.BusinessLogicManagerPortal;
import com.tencent.ibg.ipick.logic.account.manager.AccountApi;
import com.tencent.ibg.ipick.logic.account.manager.AccountManager;
import com.tencent.ibg.ipick.logic.alert.logicmanager.AlertLogicManager;
import com.tencent.ibg.ipick.logic.alert.logicmanager.AlertLogicManagerKey;
import com.tencent.ibg.ipick.logic.base.logicmanager.ModuleListLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.ModuleListManager;
import com.tencent.ibg.ipick.logic.blog.callback.BlogLogicManager;
import com.tencent.ibg.ipick.logic.blog.callback.IBlogLogicManager;
import com.tencent.ibg.ipick.logic.config.service.ConfigApi;
import com.tencent.ibg.ipick.logic.config.service.ConfigService;
import com.tencent.ibg.ipick.logic.config.service.ResponseCacheImpl;
import com.tencent.ibg.ipick.logic.config.service.ResponseCacheManager;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsDataManager;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsLogicManagerKey;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaManager;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaRequester;
import com.tencent.ibg.ipick.logic.guidance.btnconfig.GuidanceBtnConfigLogic;
import com.tencent.ibg.ipick.logic.guidance.btnconfig.GuidanceBtnConfigManager;
import com.tencent.ibg.ipick.logic.message.logic.MessageLogic;
import com.tencent.ibg.ipick.logic.message.logic.MessageLogicImpl;
import com.tencent.ibg.ipick.logic.party.callback.PartyManager;
import com.tencent.ibg.ipick.logic.party.callback.PartyManagerImpl;
import com.tencent.ibg.ipick.logic.push.report.PushReportLogic;
import com.tencent.ibg.ipick.logic.push.report.PushReporter;
import com.tencent.ibg.ipick.logic.recommend.api.RecommendDataLogic;
import com.tencent.ibg.ipick.logic.recommend.api.RecommendDataManager;
import com.tencent.ibg.ipick.logic.region.callback.RegionManager;
import com.tencent.ibg.ipick.logic.region.callback.RegionManagerImpl;
import com.tencent.ibg.ipick.logic.report.manager.ReportManager;
import com.tencent.ibg.ipick.logic.report.manager.ReportOperations;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantLogicApi;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.SearchLogicManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.SearchLogicManagerImpl;
import com.tencent.ibg.ipick.logic.setting.callback.UpdateChecker;
import com.tencent.ibg.ipick.logic.setting.callback.UpdateManager;
import com.tencent.ibg.ipick.logic.share.api.ShareManager;
import com.tencent.ibg.ipick.logic.share.api.ShareManagerImpl;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateManager;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateObservable;
import com.tencent.ibg.ipick.logic.stat.manager.StatManager;
import com.tencent.ibg.ipick.logic.stat.manager.StatReporter;
import com.tencent.ibg.ipick.logic.uiconfig.manager.UIConfigManager;
import com.tencent.ibg.ipick.logic.uiconfig.manager.UIConfigManagerImpl;
import com.tencent.ibg.ipick.logic.upload.logicmanager.UploadListener;
import com.tencent.ibg.ipick.logic.upload.logicmanager.UploadManager;
import com.tencent.ibg.ipick.logic.user.callbacks.UserManagerImpl;
import com.tencent.ibg.ipick.logic.user.callbacks.UserManagerApi;

/**
 * LogicManager提供类
 * 该类所有方法返回只能是LogicManager
 */
public class LogicManagerProvider {

    /**
     * Despite the method name, the key is ModuleListLogicManager and callers get a
     * ModuleListManager.
     */
    public static ModuleListManager getBaseLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(ModuleListLogicManager.class);
    }

    /**
     * Account logic is keyed by AccountManager and exposed only as AccountApi.
     */
    public static AccountApi getAccountLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(AccountManager.class);
    }

    /**
     * Search logic, keyed by its implementation class SearchLogicManagerImpl and returned as
     * SearchLogicManager.
     */
    public static SearchLogicManager getSearchLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(SearchLogicManagerImpl.class);
    }

    /**
     * Restaurant logic: the key is RestaurantManager, returned as RestaurantLogicApi.
     */
    public static RestaurantLogicApi getRestaurantLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(RestaurantManager.class);
    }

    /**
     * User logic: the key is UserManagerImpl, returned as UserManagerApi.
     */
    public static UserManagerApi getUserLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(UserManagerImpl.class);
    }

    /**
     * Party logic: the key is PartyManagerImpl, returned as PartyManager.
     */
    public static PartyManager getPartyLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(PartyManagerImpl.class);
    }

    /**
     * Named for push, but the key is PushReportLogic and the returned type is PushReporter.
     */
    public static PushReporter getPushLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(PushReportLogic.class);
    }

    /**
     * Named for settings, but it returns the UpdateChecker keyed by UpdateManager.
     */
    public static UpdateChecker getSettingLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(UpdateManager.class);
    }

    /**
     * Share logic, keyed by ShareManagerImpl and exposed as ShareManager.
     */
    public static ShareManager getShareLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(ShareManagerImpl.class);
    }

    /**
     * Message logic, keyed by MessageLogicImpl and returned as MessageLogic.
     */
    public static MessageLogic getMessageLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(MessageLogicImpl.class);
    }

    /**
     * Config logic keyed by ConfigService; getConfigHelperLogicManager uses a different key,
     * ResponseCacheImpl, so the two do not share a lookup.
     */
    public static ConfigApi getConfigLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(ConfigService.class);
    }

    /**
     * Blog logic: the key is BlogLogicManager, returned through the IBlogLogicManager interface.
     */
    public static IBlogLogicManager getBlogLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(BlogLogicManager.class);
    }

    /**
     * Recommendation data: the key is RecommendDataLogic, returned as RecommendDataManager.
     */
    public static RecommendDataManager getRecommendLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(RecommendDataLogic.class);
    }

    /**
     * Report logic: the key is ReportManager, and callers see ReportOperations.
     */
    public static ReportOperations getReportLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(ReportManager.class);
    }

    /**
     * Upload logic: the key is UploadManager, returned as UploadListener.
     */
    public static UploadListener getUploadLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(UploadManager.class);
    }

    /**
     * Stat logic: the key is StatManager, returned as StatReporter.
     */
    public static StatReporter getStatLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(StatManager.class);
    }

    /**
     * Returns the manager keyed by AppStateManager, which is separate from the StatManager behind
     * getStatLogicManager.
     */
    public static AppStateObservable getAppStateLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(AppStateManager.class);
    }

    /**
     * Region logic, keyed by RegionManagerImpl and returned as RegionManager.
     */
    public static RegionManager getRegionLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(RegionManagerImpl.class);
    }

    /**
     * UI config logic, keyed by UIConfigManagerImpl and returned as UIConfigManager.
     */
    public static UIConfigManager getUiConfigLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(UIConfigManagerImpl.class);
    }

    /**
     * Keyed by AlertLogicManagerKey; like getFeedsLogicManager, the key class is named as a key
     * rather than after the returned type.
     */
    public static AlertLogicManager getAlertLogicManager() {
        return BusinessLogicManagerPortal.getInstance()
                .getLogicManager(AlertLogicManagerKey.class);
    }

    /**
     * Returns the ResponseCacheManager keyed by ResponseCacheImpl, a separate key from
     * getConfigLogicManager despite the config-helper name.
     */
    public static ResponseCacheManager getConfigHelperLogicManager() {
        return BusinessLogicManagerPortal
                .getInstance().getLogicManager(
                        ResponseCacheImpl.class);
    }

    /**
     * Guidance button config: the key is GuidanceBtnConfigManager, returned as
     * GuidanceBtnConfigLogic.
     */
    public static GuidanceBtnConfigLogic getGuidanceLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(GuidanceBtnConfigManager.class);
    }

    /**
     * Feeds logic keyed by FeedsLogicManagerKey and returned as FeedsDataManager.
     */
    public static FeedsDataManager getFeedsLogicManager() {
        return BusinessLogicManagerPortal
                .getInstance().getLogicManager(
                         FeedsLogicManagerKey.class);
    }

    /**
     * Keyed by FreqareaManager and returned as FreqareaRequester.
     */
    public static FreqareaRequester getFreqAreaLogicManager() {
        return BusinessLogicManagerPortal.getInstance().getLogicManager(FreqareaManager.class);
    }

}
