/*
 * Stores and loads RestaurantDetail records and cascades to the RestaurantSummary held inside each
 * detail. A save writes the embedded summary first and then the detail, passing the same three
 * flags to both. A primary-key load runs the base lookup and then fills in a missing summary. That
 * summary is looked up by the detail's restaurant id through the summary manager that
 * DaoManagerProvider returns. If that manager is RestaurantSummaryDaoManagerImpl, its own findByPK
 * also attaches the summary's user relation, so one detail load can reach three tables.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl;

import com.tencent.ibg.businesslogic.manager.BusinessDaoPortal;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.dao.AppGenericDao;
import com.tencent.ibg.ipick.logic.base.database.daomanager.impl.BaseAppDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.dao.impl.RestaurantDetailDaoImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.RestaurantDetailDaoManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.io.Serializable;

public class RestaurantDetailDaoManagerImpl extends BaseAppDaoManagerImpl<RestaurantDetail, Serializable> implements RestaurantDetailDaoManager {

    @Override
    protected AppGenericDao<?, ?> appGenericDao() {
        return (AppGenericDao) BusinessDaoPortal.getInstance().findDao(RestaurantDetailDaoImpl.class);
    }

    /**
     * Precondition: detail must not be null, because its summary is read before anything else. A
     * null summary is skipped and only the detail is saved. Any result of the summary save is
     * discarded, so the detail keeps the summary object it already held.
     */
    @Override
    public RestaurantDetail createOrUpdateModule(RestaurantDetail detail, boolean createOrUpdate, boolean trySaveSubModule, boolean force) {
        RestaurantSummary summary = detail.getmRestaurantSummary();
        if (summary != null) {
            createOrUpdateModuleCommon(summary, createOrUpdate, trySaveSubModule, force);
        }

        // The detail is saved only after its summary, so the summary write has already run when
        // the base save starts.
        return super.createOrUpdateModule(detail, createOrUpdate, trySaveSubModule, force);
    }

    /**
     * Returns null when the base lookup finds nothing. An already attached summary is kept as it
     * is, so the lookup runs only for a detail with a restaurant id and no summary.
     */
    @Override
    public RestaurantDetail findByPK(Serializable detailID) throws DaoManagerException {
        RestaurantDetail detail = super.findByPK(detailID);

        // Skips the summary lookup when StringUtil.isEmpty reports the restaurant id empty,
        // leaving the detail without a summary.
        if (detail != null && !StringUtil.isEmpty(detail.getmRestaurantId())) {
            if (detail.getmRestaurantSummary() == null) {
                // Example: a detail with restaurant id r1 and no summary gets the summary stored
                // under key r1; if none exists, null is set and the detail is still returned.
                detail.setmRestaurantSummary(getRestaurantSummary(detail.getmRestaurantId()));
            }
        }
        return detail;
    }

    /**
     * Returns null for a null id without querying. Otherwise it asks the provider's summary
     * manager for the record whose key is the restaurant id, and any DaoManagerException reaches
     * findByPK's caller.
     */
    protected RestaurantSummary getRestaurantSummary(String restaurantID) throws DaoManagerException {
        if (restaurantID == null) {
            return null;
        }

        return (RestaurantSummary) DaoManagerProvider.getRestaurantSummaryDaoManager().findByPK(restaurantID);
    }
}
