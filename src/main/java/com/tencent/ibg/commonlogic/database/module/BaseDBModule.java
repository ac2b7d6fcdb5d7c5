/*
 * Base for persisted models: each names its DAO manager class and copies its own key into the
 * stored pk through prepareData.
 */
package com.tencent.ibg.commonlogic.database.module;

import com.tencent.ibg.commonlogic.database.DatabaseConfig;

public abstract class BaseDBModule extends BaseModule {

	public abstract Class<?> daoManagerClass();
	public static final String PK_COLUMN_NAME = "pk";

	public void prepareData() {
		setmPK(modulePK());
	}

	public String dbName() {
		return DatabaseConfig.databaseName;
	}

}
