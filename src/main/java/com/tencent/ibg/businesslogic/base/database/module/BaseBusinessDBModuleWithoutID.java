/*
 * Business entity whose pk column is indexed but is not the ORMLite id column.
 */
package com.tencent.ibg.businesslogic.base.database.module;

import com.j256.ormlite.field.DatabaseField;

public abstract class BaseBusinessDBModuleWithoutID extends BaseBusinessDBModule
{
    @DatabaseField(columnName = "pk", index = true)
    String mPK;
    
    protected abstract String moduleIdString();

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
    
    @Override
    public String modulePK() {
        // modulePK comes from the subclass's moduleIdString, not from the stored mPK field, so the
        // two values can differ.
        return  moduleIdString();
    }
}
