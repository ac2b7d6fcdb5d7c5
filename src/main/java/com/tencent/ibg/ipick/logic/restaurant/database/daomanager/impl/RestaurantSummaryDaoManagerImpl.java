/*
 * Stores and loads RestaurantSummary records and cascades to each summary's
 * RestaurantUserRelation. A save writes the attached user relation first and then the summary,
 * passing the same flags to both. A primary-key load runs the base lookup and then fills in a
 * missing user relation. That relation is found by using the summary's restaurant id as its key in
 * the manager from DaoManagerProvider.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.RestaurantSummaryDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantSummaryDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;

import java.io.Serializable;

public class RestaurantSummaryDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantSummary, Serializable> implements RestaurantSummaryDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RestaurantSummaryDaoImpl.class);
    }

    /**
     * Precondition: the summary passed as detail must not be null. A null user relation is
     * skipped. Any result of the relation save is discarded, so the summary keeps its own relation
     * object.
     */
    @Override
    public RestaurantSummary createOrUpdateModule(RestaurantSummary detail, boolean createOrUpdate, boolean trySaveSubModule, boolean force) {
        RestaurantUserRelation userRelation = detail.getmUserRelation();
        if (userRelation != null) {
            createOrUpdateModuleCommon(userRelation, createOrUpdate, trySaveSubModule, force);
        }

        // The summary is saved only after its user relation.
        return super.createOrUpdateModule(detail, createOrUpdate, trySaveSubModule, force);
    }

    /**
     * Returns null when the base lookup finds nothing, and keeps any relation already attached. A
     * lookup exception propagates as DaoManagerException.
     */
    @Override
    public RestaurantSummary findByPK(Serializable summaryID) throws DaoManagerException {
        RestaurantSummary summary = super.findByPK(summaryID);

        // No relation is fetched when StringUtil.isEmpty reports the restaurant id empty.
        if (summary != null && !StringUtil.isEmpty(summary.getmRestaurantId())) {
            if (summary.getmUserRelation() == null) {
                // Example: a summary with restaurant id r1 gets the relation stored under key r1,
                // so relations share their key with restaurants; a miss sets null and the summary
                // is still returned.
                summary.setmUserRelation((RestaurantUserRelation) DaoManagerProvider.getRestaurantUserRelationDaoManager().findByPK(summary.getmRestaurantId()));
            }
        }
        return summary;
    }
}
