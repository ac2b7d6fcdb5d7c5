/*
 * Business entity whose string pk column is the ORMLite id column, read and written through the
 * getmPK and setmPK overrides.
 */
package com.tencent.ibg.businesslogic.base.database.module;

import com.j256.ormlite.field.DatabaseField;

public abstract class BaseBusinessDBModuleWithID extends BaseBusinessDBModule
{
    @DatabaseField(columnName = "pk", id = true)
    String mPK;
    
    @Override
    public String getmPK()
    {
        return mPK;
    }

    @Override
    public void setmPK(String pk)
    {
        this.mPK = pk;
        
    }
}
