/*
 * Stores the model key in the ORM id column named pk; it stays unset until setmPK or prepareData
 * runs.
 */
package com.tencent.ibg.commonlogic.database.module;

import com.j256.ormlite.field.DatabaseField;

/**
 * 需要id做为表的标识的数据库表
 */
public abstract class BaseDBModuleWithId extends BaseDBModule {

	@DatabaseField(id = true, columnName = BaseDBModule.PK_COLUMN_NAME)
	String mPK;

	@Override
	public String getmPK() {
		return mPK;
	}

	@Override
	public void setmPK(String pk) {
		mPK = pk;
	}
}
