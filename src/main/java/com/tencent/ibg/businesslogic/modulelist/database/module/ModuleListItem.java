/*
 * Maps one row of the "modulelist_item" table, linking a list id to a single module. The module is
 * identified by its dao manager's class name and its primary key, plus an order within the list.
 * getModule turns that pair back into a module by asking BusinessDaoManagerPortal for the named
 * dao manager and calling findByPK. isModule compares a live module against the stored pair. The
 * row's own key is built from list id and order, so the order must be set before the key is used.
 */
package com.tencent.ibg.businesslogic.modulelist.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tencent.ibg.businesslogic.base.database.daomanager.BaseBusinessDaoManager;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModuleWithID;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl.ModuleListItemDaoManagerImpl;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;

import java.io.Serializable;

/**
 * ModuleListItem 列表内单个数据项的元信息
 *
 */
@DatabaseTable(tableName = "modulelist_item")
public class ModuleListItem extends BaseBusinessDBModuleWithID{
	/**列名:listid*/
	public static final String COLUMN_NAME_LIST_ID	   = "list_id";
	/**列名:item dao class*/
	public static final String COLUMN_NAME_ITEM_CLASS  = "item_dao_class";
	/**列名:pk*/
	public static final String COLUMN_NAME_ITEM_PK     = "item_pk";
	/**列名:order*/
	public static final String COLUMN_NAME_ORDER 	    = "order";
	
	/**listid*/
	@DatabaseField(columnName = COLUMN_NAME_LIST_ID, index = true)
	int mListId;
	
	/**item dao class*/
	@DatabaseField(columnName = COLUMN_NAME_ITEM_CLASS)
	String mItemDaoClass;
	
	/**pk*/
	@DatabaseField(columnName = COLUMN_NAME_ITEM_PK)
	String mItemPK;
	
	/**同一个list下的order*/
	@DatabaseField(columnName = COLUMN_NAME_ORDER)
	int  mOrder;
	
	private static final String TAG = "ModuleListItem";
	
	public ModuleListItem(){
		
	}

	/**
	 * prepareData runs first so the module's key is current before it is copied; the order is not
	 * set here and stays 0 until setmOrder.
	 */
	public ModuleListItem(BaseBusinessDBModule module, int listId, String daoManagerClass) {
		module.prepareData();
		
		setmListId(listId);
		setmItemPK(module.getmPK());
		setmItemDaoClass(daoManagerClass);
	}
	
	@Override
	public String modulePK() {
		// Combines list id and order, e.g. list 5 with order 2 gives "5-2"; two items with the
		// same order in one list share a key.
		return String.format("%s-%s", String.valueOf(getmListId()), String.valueOf(getmOrder()));
	}

	@Override
	public Class<?> daoManagerClass() {
		return ModuleListItemDaoManagerImpl.class;
	}
	
	/**
	 * 获取列表内的Module单个Item
	 */
	public BaseBusinessDBModule getModule(){
		BaseBusinessDBModule module = null;
		// The dao manager is found by the class-name string stored in the row; an unknown name
		// leaves module null.
		BaseBusinessDaoManager<BaseBusinessDBModule, Serializable> daomanager = BusinessDaoManagerPortal.getInstance().getDaoManager(getmItemDaoClass());
		if(daomanager != null){
			try {
				// A DaoManagerException is logged and the method goes on to return null.
				module = daomanager.findByPK(getmItemPK());
			} catch (DaoManagerException e) {
				Logger.error(TAG, e.getMessage(), e);
			}
		}
		
		if(module == null){
			// Covers both a missing dao manager and a row that was not found.
			Logger.error(TAG, String.format("get module with listitem(%s) fail!", this.toString()));
		}
		
		return module;
	}
	
	/**
	 * 判断Module是否与本对象相等
	 */
	public boolean isModule(BaseBusinessDBModule module){
		boolean isEqual = false;
		// An item with no stored key never matches any module.
		if(module != null && !StringUtil.isEmpty(getmItemPK())){
			// Makes sure the module's key is computed before it is compared.
			module.prepareData();
			if(getmItemPK().equals(module.getmPK()) && 
					getmItemDaoClass().equals(BusinessDaoManagerPortal.getInstance().getClassName(module.daoManagerClass()))){
				isEqual = true;
			}
		}
		
		return isEqual;
	}

	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("ModuleListItem className=").append(this.getClass().getName());
		builder.append(" ,itemDaoClass=").append(getmItemDaoClass());
		builder.append(" ,listid=").append(getmListId());
		builder.append(" ,itemPK=").append(getmItemPK());
		builder.append(" ,super=").append(super.toString());
		
		return builder.toString();
	}
	

    public int getmListId() {
		return mListId;
	}

	public void setmListId(int mListId) {
		this.mListId = mListId;
	}

	public String getmItemDaoClass() {
		return mItemDaoClass;
	}

	public void setmItemDaoClass(String mItemDaoClass) {
		this.mItemDaoClass = mItemDaoClass;
	}

	public String getmItemPK() {
		return mItemPK;
	}

	public void setmItemPK(String mItemPK) {
		this.mItemPK = mItemPK;
	}

	public int getmOrder() {
		return mOrder;
	}

	public void setmOrder(int mOrder) {
		this.mOrder = mOrder;
	}
	
}
