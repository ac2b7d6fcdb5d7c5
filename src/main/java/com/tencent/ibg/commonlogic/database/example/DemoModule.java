/*
 * ORM table mapping for a demo record with account, nick and head url columns, plus the inherited
 * pk id column.
 */
package com.tencent.ibg.commonlogic.database.example;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tencent.ibg.commonlogic.database.module.BaseDBModuleWithId;

@DatabaseTable(tableName = "demoModule")
public class DemoModule extends BaseDBModuleWithId {
	@DatabaseField(columnName = "account")
	private String mAccount;
	@DatabaseField(columnName = "nick")
	private String mNick;
	@DatabaseField(columnName = "headUrl")
	private String mHeadUrl;


	@Override
	public String modulePK() {
		// The account doubles as the primary key: prepareData copies it into the pk column, so
		// rows with the same account share one id.
		return mAccount ;
	}

	@Override
	public Class<?> daoManagerClass() {
		// Links this model to its manager class.
		return DemoDaoManager.class;
	}
	public String getmAccount() {
		return mAccount;
	}
	public void setmAccount(String mAccount) {
		this.mAccount = mAccount;
	}

    public String getmNick() {
        return mNick;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }

    public String getmHeadUrl() {
        return mHeadUrl;
    }

    public void setmHeadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }
}
