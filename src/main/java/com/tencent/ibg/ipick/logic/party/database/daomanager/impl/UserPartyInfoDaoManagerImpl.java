/*
 * Manages UserPartyInfo records whose joined and created party lists are kept apart from the
 * record, as module lists stored under per-user keys from CacheKeys.partyDetailListKey. Saving
 * writes each non-empty list through the base logic manager, then stores the record through the
 * base class's createOrUpdateModuleOperation. Lookup by key reverses this: after the base class
 * returns the record, a list still null is rebuilt from the module list saved under the same key.
 * The user id and type number must match on both paths for a list to round-trip.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.database.module.BaseModule;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.party.database.dao.impl.UserPartyInfoDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.UserPartyInfoDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPartyInfoDaoManagerImpl extends BaseAppDaoManagerImpl<UserPartyInfo, Serializable> implements UserPartyInfoDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Fetches the UserPartyInfoDaoImpl registered with BusinessDaoPortal; the raw cast fits
        // the wildcard return type.
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(UserPartyInfoDaoImpl.class);
    }

    @Override
    public UserPartyInfo createOrUpdateModule(UserPartyInfo module, final boolean isNotify,
                                      final boolean isUpdateCache, final boolean isHandleRelationShip) {
        // list type 2 holds the joined parties, type 1 the created ones
        if(module.getmJoinedPartyList()!=null&&!module.getmJoinedPartyList().isEmpty()) {
            String key = CacheKeys.partyDetailListKey(module.getmUserId(), 2);

            // Only elements that are BaseBusinessDBModule instances are copied; others are dropped
            // without notice, so the stored list can be shorter than the one on the module.
            List<BaseBusinessDBModule> logicModule = new ArrayList<BaseBusinessDBModule>();
            for(BaseModule m: module.getmJoinedPartyList()){
                if(m instanceof BaseBusinessDBModule){
                    logicModule.add((BaseBusinessDBModule)m);
                }
            }
            LogicManagerProvider.getBaseLogicManager().saveModuleList(key, logicModule);
        }
        if(module.getmCreatedPartyList()!=null&&!module.getmCreatedPartyList().isEmpty()) {
            String key = CacheKeys.partyDetailListKey(module.getmUserId(), 1);

            List<BaseBusinessDBModule> logicModule = new ArrayList<BaseBusinessDBModule>();
            for(BaseModule m: module.getmCreatedPartyList()){
                if(m instanceof BaseBusinessDBModule){
                    logicModule.add((BaseBusinessDBModule)m);
                }
            }
            LogicManagerProvider.getBaseLogicManager().saveModuleList(key, logicModule);
        }
        return super.createOrUpdateModuleOperation(module, isNotify, isUpdateCache, isHandleRelationShip);
    }

    @Override
    public UserPartyInfo findByPK(Serializable pk) throws DaoManagerException {
        UserPartyInfo userPartyInfo = super.findByPK(pk);
        if(userPartyInfo!=null){
            // A list already present on the record is kept; only a null list is loaded, and it
            // stays null when no module list exists under the key.
            if(userPartyInfo.getmJoinedPartyList()==null){
                String key = CacheKeys.partyDetailListKey(userPartyInfo.getmUserId(), 2);
                ModuleList logicList = LogicManagerProvider.getBaseLogicManager().getModuleList(key);
                if(logicList!=null){
                    ArrayList<PartyDetail> list = new ArrayList<PartyDetail>();
                    for(int i=0; i<logicList.size(); i++){
                        // Each element is cast to PartyDetail, so any other type saved under this
                        // key throws ClassCastException here.
                        list.add((PartyDetail)logicList.get(i));
                    }
                    userPartyInfo.setmJoinedPartyList(list);
                }
            }
            if(userPartyInfo.getmCreatedPartyList()==null){
                String key = CacheKeys.partyDetailListKey(userPartyInfo.getmUserId(), 1);
                ModuleList logicList = LogicManagerProvider.getBaseLogicManager().getModuleList(key);
                if(logicList!=null){
                    ArrayList<PartyDetail> list = new ArrayList<PartyDetail>();
                    for(int i=0; i<logicList.size(); i++){
                        list.add((PartyDetail)logicList.get(i));
                    }
                    userPartyInfo.setmCreatedPartyList(list);
                }
            }
        }
        return userPartyInfo;
    }
}
