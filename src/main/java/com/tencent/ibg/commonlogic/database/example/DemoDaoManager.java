/*
 * Supplies the DAO that BaseDaoManagerImpl uses for DemoModule rows, creating a DemoDao by
 * reflection.
 */
package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;
import com.tencent.ibg.commonlogic.database.dao.impl.BaseDaoManagerImpl;

import java.io.Serializable;

public class DemoDaoManager extends BaseDaoManagerImpl<DemoModule, Serializable> implements
		DemoDaoManagerInterface {

    protected String TAG = DemoDaoManager.class.getSimpleName();

	@Override
	protected BusinessDao<?, ?> genericDao() {
		try {
			// Each call builds a new DemoDao through its implicit public no-argument constructor;
			// on failure the error is logged and null is returned.
			return DemoDao.class.newInstance();
		} catch (InstantiationException e) {
			Logger.error(TAG, "InstantiationException", e);
		} catch (IllegalAccessException e) {
			Logger.error(TAG, "IllegalAccessException", e);
		}
		return null;
	}

}
