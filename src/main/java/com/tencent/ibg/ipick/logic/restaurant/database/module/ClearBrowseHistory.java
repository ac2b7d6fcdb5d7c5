/*
 * A list row of the CLEAR_BROWSE_HISTORY data type that can also be stored as a module whose only
 * column is id. The same id serves as its key through modulePK, and
 * ClearBrowseHistoryDaoManagerImpl is named as its DAO manager.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.ClearBrowseHistoryDaoManagerImpl;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ClearBrowseHistory extends BaseAppModule implements DataViewItem {
    @DatabaseField(columnName = "id")
    protected String mId;
    
    /**
     * ORMLite builds rows through this no-argument constructor, so mId stays null until the id
     * column is read into it.
     */
    public ClearBrowseHistory() {
    
    }
    
    public ClearBrowseHistory(String id) {
        setmId(id);
    }
    
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.CLEAR_BROWSE_HISTORY.value();
    }
    
    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
    
    @Override
    public String modulePK() {
        return getmId();
    }

    @Override
    public Class<?> daoManagerClass() {
        return ClearBrowseHistoryDaoManagerImpl.class;
    }
    
    public String getmId() {
        return mId;
    }
    
    public void setmId(String mId) {
        this.mId = mId;
    }
}
