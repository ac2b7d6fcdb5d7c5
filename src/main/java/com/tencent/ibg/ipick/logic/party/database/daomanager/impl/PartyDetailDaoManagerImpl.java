/*
 * Manages PartyDetail records together with the three records a detail carries: its restaurant
 * summary, its party-user relation and its author. On save, each attached related record goes
 * first to its own manager from DaoManagerProvider with the same flags, and only then is the
 * detail stored by the base class. On lookup by key, the base class supplies the detail, and any
 * related record not yet attached is loaded by the id held on the detail and set onto it. Storage
 * itself goes through the PartyDetailDaoImpl returned by appGenericDao.
 */
package com.tencent.ibg.ipick.logic.party.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.party.database.dao.impl.PartyDetailDaoImpl;
import com.tencent.ibg.ipick.logic.party.database.daomanager.PartyDetailDaoManager;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import java.io.Serializable;

public class PartyDetailDaoManagerImpl extends BaseAppDaoManagerImpl<PartyDetail, Serializable> implements PartyDetailDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        // Fetches the registered PartyDetailDaoImpl from BusinessDaoPortal; the raw cast lets it
        // satisfy the wildcard return type.
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(PartyDetailDaoImpl.class);
    }

    @Override
    public PartyDetail createOrUpdateModule(PartyDetail module, final boolean isNotify,
                                            final boolean isUpdateCache, final boolean isHandleRelationShip) {
        // The module is dereferenced at once, so a null module throws NullPointerException before
        // anything is saved.
        RestaurantSummary summary = module.getmRestaurantSummary();
        PartyUserRelation relation = module.getmRelation();
        UserInfo ui = module.getmAuthor();

        if(summary!=null){
            AppDaoManager manager = DaoManagerProvider.getRestaurantSummaryDaoManager();
            manager.createOrUpdateModule(summary, isNotify, isUpdateCache, isHandleRelationShip);
        }

        if(relation!=null){
            AppDaoManager manager = DaoManagerProvider.getPartyUserRelationDaoManager();
            manager.createOrUpdateModule(relation, isNotify, isUpdateCache, isHandleRelationShip);
        }

        if(ui!=null) {
            AppDaoManager manager = DaoManagerProvider.getUserInfoDaoManager();
            manager.createOrUpdateModule(ui, isNotify, isUpdateCache, isHandleRelationShip);
        }

        // Runs after the related saves, so those records are handed to their managers before the
        // detail itself is stored.
        return super.createOrUpdateModule(module, isNotify, isUpdateCache, isHandleRelationShip);
    }

    @Override
    public PartyDetail findByPK(Serializable pk) throws DaoManagerException {
        PartyDetail partyDetail = super.findByPK(pk);
        if(partyDetail!=null){
            String rid = partyDetail.getmRestaurantId();
            String partyId = partyDetail.getmPartyId();
            String authorId = partyDetail.getmAuthorId();
            // Each related record is loaded only when its id is non-empty and nothing is attached
            // yet; a null result from the related manager is still set, leaving the field null.
            if (!StringUtil.isEmpty(rid)&&partyDetail.getmRestaurantSummary()==null) {
                AppDaoManager manager = DaoManagerProvider.getRestaurantSummaryDaoManager();
                RestaurantSummary summary = (RestaurantSummary) manager.findByPK(rid);
                partyDetail.setmRestaurantSummary(summary);
            }
            if (!StringUtil.isEmpty(partyId)&&partyDetail.getmRelation()==null) {
                AppDaoManager manager = DaoManagerProvider.getPartyUserRelationDaoManager();
                // The relation is looked up by the party id, not by an id of its own.
                PartyUserRelation relation = (PartyUserRelation) manager.findByPK(partyId);
                partyDetail.setmRelation(relation);
            }
            if (!StringUtil.isEmpty(authorId)&&partyDetail.getmAuthor()==null) {
                AppDaoManager manager = DaoManagerProvider.getUserInfoDaoManager();
                UserInfo author = (UserInfo) manager.findByPK(authorId);
                partyDetail.setmAuthor(author);
            }
        }

        return partyDetail;
    }
}
