/*
 * Holds one stored list in memory: its metadata row (ModuleListInfo) and its ordered item rows
 * (ModuleListItem), which point at modules kept in other tables. The list's key comes from the
 * metadata, and modules are resolved lazily, per index, through each item's getModule. Index
 * access never throws; missing lists, null items and out-of-range indexes all come back as null.
 */
package com.tencent.ibg.businesslogic.modulelist.database.module;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.commonlogic.database.module.BaseModule;

import java.util.List;

/**
 * ModuleList 列表数据
 *
 */
public class ModuleList extends BaseModule{

	/**
	 * Supplies the list's primary key; when null, the list has no key.
	 */
	private ModuleListInfo mModuleListInfo								= null;
	/**
	 * Stays null until the constructor with items or setmModuleListItems fills it; size() then
	 * reports 0.
	 */
	private List<ModuleListItem> mModuleListItems						= null;

	public ModuleList(ModuleListInfo listInfo){
		mModuleListInfo = listInfo;
	}

	public ModuleList(ModuleListInfo listInfo, List<ModuleListItem> items){
		mModuleListInfo = listInfo;
		mModuleListItems = items;
	}
	
	public ModuleList(String listKey){
		this.mModuleListInfo = new ModuleListInfo(listKey);
	}

	@Override
	public String getmPK() {
		return modulePK();
	}

	/**
	 * The key is taken from the metadata, so setting it here has no effect.
	 */
	@Override
	public void setmPK(String s) {
		//nothing
	}
	
	@Override
	public String modulePK() {
		return mModuleListInfo!=null?mModuleListInfo.getmPK():null;
	}

	public int size(){
		return mModuleListItems!=null?mModuleListItems.size():0;
	}
	
	public List<ModuleListItem> getmModuleListItems(){
		return mModuleListItems;
	}
	
	/**获取列表中的Module*/
	public BaseBusinessDBModule get(int index) {
		BaseBusinessDBModule result = null;
		// Out-of-range indexes give null instead of throwing, e.g. get(-1) or get(size()).
		if(mModuleListItems != null && index < mModuleListItems.size() && index >= 0){
			ModuleListItem item = mModuleListItems.get(index);
			if(item!=null){
				// Each call resolves the module again through its dao manager; the result is not
				// cached here.
				result = item.getModule();
			}
		}
		return result;
	}
	
	/**提前加载列表中的Module*/
	public void readModulesInAdvance(){
		int size = this.size();
		for (int i = 0; i < size; i++) {
			// The result is dropped; the loop only runs each item's lookup now instead of on first
			// access.
			this.get(i);
		}
	}

	public BaseBusinessDBModule getFirst(){
		return get(0);
	}
	
	public BaseBusinessDBModule getLast(){
		// On an empty list this is get(-1), which returns null.
		return get(size() - 1);
	}
	
	public ModuleListInfo getmModuleListInfo() {
		return mModuleListInfo;
	}

	public void setmModuleListInfo(ModuleListInfo mModuleListInfo) {
		this.mModuleListInfo = mModuleListInfo;
	}

	public void setmModuleListItems(List<ModuleListItem> mModuleListItems) {
		this.mModuleListItems = mModuleListItems;
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("ModuleListInfo:").append(String.valueOf(mModuleListInfo));
		builder.append(", items count:").append(this.size());
		
		return builder.toString();
	}

}
