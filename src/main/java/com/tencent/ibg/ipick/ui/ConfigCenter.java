/*
 * Keeps city-, account- and app-state-dependent configuration current by listening to the region,
 * account and app-state managers and starting reloads through LogicManagerProvider. The
 * constructor registers the instance with all three managers and finalize removes it, so the
 * singleton stays registered while it is reachable. clearCityConfigs is the shared batch of
 * city-related reloads, used by region changes and by reset. Every reload here passes a null
 * callback, so no result is observed in this class.
 */
package com.tencent.ibg.ipick.ui;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.account.manager.FacebookPermissionListener;
import com.tencent.ibg.ipick.logic.region.callback.RegionChangeListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateListener;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

public class ConfigCenter implements AccountStateListener, RegionChangeListener, AppStateListener {

    private static ConfigCenter instance = null;

    /**
     * Created on first call; the constructor is also public, and every constructed instance
     * registers itself with the three managers.
     */
    public static ConfigCenter getInstance() {
        if (instance == null)
            instance = new ConfigCenter();
        return instance;
    }

    public ConfigCenter() {
        LogicManagerProvider.getRegionLogicManager().addRegionChangeListener(this);
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
        LogicManagerProvider.getAppStateLogicManager().addAppStateListener(this);
    }

    /**
     * Runs only when the collector reclaims the object, so while the static instance holds it the
     * listeners stay registered.
     */
    @Override
    protected void finalize() throws Throwable {
        LogicManagerProvider.getRegionLogicManager().removeRegionChangeListener(this);
        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        LogicManagerProvider.getAppStateLogicManager().removeAppStateListener(this);
        super.finalize();
    }

    /**
     * The location fetch always runs first; city reloads and the UI config request run only with a
     * saved city; account types and Facebook permission are requested only when logged in.
     */
    public void reset() {
        clearRegionListener();
        if (LocaleUtils.hasSavedCity()) {
            clearCityConfigs();
            LogicManagerProvider.getUiConfigLogicManager().requestUIConfig(null);
        }

        if( LogicManagerProvider.getAccountLogicManager().isLoggedIn() ){
            LogicManagerProvider.getAccountLogicManager().requestAccountTypes();
            LogicManagerProvider.getAccountLogicManager().queryFacebookPermission( (FacebookPermissionListener) null );
        }
    }

    /**
     * Its whole effect is one fetchLocationInfo call with a null callback.
     */
    public void clearRegionListener() {
        LogicManagerProvider.getRegionLogicManager().fetchLocationInfo(null);
    }

    /**
     * Runs on every region change, whether the city or only the language changed, and from reset
     * when a city is saved.
     */
    public void clearCityConfigs() {
        Logger.d("ConfigCenter", "requestConfigsCityRelated.");
        LogicManagerProvider.getRegionLogicManager().fetchRegionList(null);
        LogicManagerProvider.getRegionLogicManager().fetchFastChangeList(null);
        LogicManagerProvider.getSearchLogicManager().loadAdvanceFilter(null);
        LogicManagerProvider.getSearchLogicManager().clearSearchTips(null);
        LogicManagerProvider.getSearchLogicManager().loadSearchFilter(null);
        LogicManagerProvider.getBlogLogicManager().loadFilters(null);
        LogicManagerProvider.getBlogLogicManager().loadSortInfos(null);
        LogicManagerProvider.getSearchLogicManager().loadResultBarConfig(null);
    }

    // ------------------- Region Changed
    @Override
    public void onRegionChanged(boolean cityChanged, boolean languageChanged) {
        // When the city changed, the saved advanced search condition is deleted. Otherwise the
        // saved area ids are reapplied, but only when both the area and landmark selections are
        // non-empty.
        clearCityConfigs();
        if( cityChanged ){
            SettingsStore.deleteObject(ApplicationHolder.getApplication(), "KEY_SEARCH_ADVANCE_CONDITION");
        }else{
            // The stored value is cast to SearchAdvanceCondition; a null result skips the landmark
            // reload.
            SearchAdvanceCondition searchAdvanceCondition = (SearchAdvanceCondition) SettingsStore.loadObject(ApplicationHolder.getApplication(), "KEY_SEARCH_ADVANCE_CONDITION");

            if (searchAdvanceCondition != null) {
                if (   !ModuleUtils.isListEmpty(searchAdvanceCondition.getmSelectAreaFilter())
                        && !ModuleUtils.isListEmpty(searchAdvanceCondition.getmSelectLandMarkFilter())) {

                    // Landmark filters are requested with the selected area ids joined by
                    // ModuleUtils into one argument; the saved landmark selection itself is not
                    // passed.
                    LogicManagerProvider.getSearchLogicManager().loadLandmarkFilters( ModuleUtils.joinModuleIds(searchAdvanceCondition.getmSelectAreaFilter() ), null);
                }
            }
        }
    }

    // ------------------- Account Changed
    @Override
    public void onLoggedIn() {
        // Login and logout both drop the homepage callback and mark the messages read.
        LogicManagerProvider.getRecommendLogicManager().requestHomepage(null);
        LogicManagerProvider.getMessageLogicManager().markMessagesRead();
        // Only login, not logout, queries the Facebook permission again.
        LogicManagerProvider.getAccountLogicManager().queryFacebookPermission((FacebookPermissionListener)null);
    }

    @Override
    public void onLoggedOut() {
        LogicManagerProvider.getRecommendLogicManager().requestHomepage(null);
        LogicManagerProvider.getMessageLogicManager().markMessagesRead();
    }

    @Override
    public void onAppStateChanged(boolean bForeground) {
        // Coming to the foreground refreshes the homepage only when a city is saved; going to the
        // background does nothing.
        if(bForeground && LocaleUtils.hasSavedCity())
        {
            LogicManagerProvider.getRecommendLogicManager().requestHomepage(null);
        }
    }
}
