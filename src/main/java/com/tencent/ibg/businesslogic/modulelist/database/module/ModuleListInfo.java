/*
 * Maps one row of the "modulelist_info" table: a list's key, its generated numeric id, a last
 * timestamp stored as a long, and a free-form "extra" JSON string. The extra properties are kept
 * twice, as the raw column string and as a JSONObject parsed lazily on first use. Every write
 * through setExtraProperty re-serializes the object into the column string. prepareData does the
 * same, so the column reflects the object before the row is saved.
 */
package com.tencent.ibg.businesslogic.modulelist.database.module;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModuleWithoutID;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.impl.ModuleListInfoDaoManagerImpl;
import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ModuleListInfo 列表元数据
 *
 */
@DatabaseTable(tableName = "modulelist_info")
public class ModuleListInfo extends BaseBusinessDBModuleWithoutID{
	/**TABLE SEQUENCE ID*/
	public static final String TABLE_SEQUENCE_ID = "sequence_id";
	/**列名:列表id*/
	public static final String COLUMN_NAME_LIST_ID = "id";
	/**列名:列表key*/
	public static final String COLUMN_NAME_LIST_KEY = "key";
	/**列名:时间戳*/
	public static final String COLUMN_NAME_LASTTIMESTAMP="timestamp";
	/**列名:额外属性*/
	public static final String COLUMN_NAME_EXTRA="extra";	
	
	private static final String TAG = "ModuleListInfo";
	
	public ModuleListInfo(){
		
	}
	
	public ModuleListInfo(String listKey){
		this.mListKey = listKey;
	}
	
	/**
	 * 返回ModuleListInfoDaoManagerImpl的Class
	 */
	@Override
	public Class<?> daoManagerClass() {
		return ModuleListInfoDaoManagerImpl.class;
	}
	
	/**主键*/
	@Override
	protected String moduleIdString(){
		// The identifier string is the generated numeric id, so an instance that has not been
		// given one yet reports "0".
		return String.valueOf(mListId);
	}
	
	/**列表名称*/
	@DatabaseField(columnName = COLUMN_NAME_LIST_KEY)
	String 	   mListKey; 
	
	/**自增主键*/
	@DatabaseField(generatedId = true, columnName = COLUMN_NAME_LIST_ID)
	int		   mListId; 
	
	/**列表最近时间戳*/
	@DatabaseField(columnName = COLUMN_NAME_LASTTIMESTAMP, dataType = DataType.DATE_LONG)
	Date	   mLastTimeStamp;

	/**列表额外的属性*/
	@DatabaseField(columnName = COLUMN_NAME_EXTRA)
	String     mExtraJson = null;
	
	/**列表额外的属性JSON对象*/
	private JSONObject mExtraJsonObject = null;
			
	@Override
	public void prepareData() {
		super.prepareData();
		
		prepareExtraJson();
		// The object wins over the raw string here, so changes made through setExtraProperty reach
		// the column.
		mExtraJson = mExtraJsonObject.toString();
	}
	
	/**
	 * 设置额外属性
	 */
	public void setExtraProperty(String propertyKey, String propertyValue) {
		prepareExtraJson();
		try {
			// A JSONException is only logged; the column string is still rewritten below from
			// whatever the object holds.
			mExtraJsonObject.put(propertyKey, propertyValue);
		} catch (JSONException e) {
			Logger.error(TAG,
					String.format("setExtraProperty(%s, %s) JSONException",
							propertyKey, propertyValue), e);
		}
		// Keeps the persisted column in step with the in-memory object after each change.
		mExtraJson = mExtraJsonObject.toString();
	}
	
	/**
	 * 获取额外属性
	 */
	public String getExtraProperty(String propertyKey) {
		prepareExtraJson();
		return JsonUtil.getString(mExtraJsonObject, propertyKey);
	}
	
	/**
	 * prepare extra json
	 */
	private void prepareExtraJson() {
		// Parsing happens once; after that the cached object is used and the raw string is not
		// read again unless setmExtraJson replaces it.
		if(mExtraJsonObject == null) {
			if(mExtraJson != null) {
				mExtraJsonObject = JsonUtil.parseObject(mExtraJson);
			}else {
				mExtraJsonObject = new JSONObject();
			}
		}
	}
	
	public String getmListKey() {
		return mListKey;
	}

	public void setmListKey(String mListKey) {
		this.mListKey = mListKey;
	}

	public int getmListId() {
		return mListId;
	}

	public void setmListId(int mListId) {
		this.mListId = mListId;
	}

	public Date getmLastTimeStamp() {
		return mLastTimeStamp;
	}

	public void setmLastTimeStamp(Date mLastTimeStamp) {
		this.mLastTimeStamp = mLastTimeStamp;
	}

	public String getmExtraJson() {
		// Returns the serialized object rather than the raw field, so it includes properties added
		// since the row was loaded.
		prepareExtraJson();
		return mExtraJsonObject.toString();
	}

	public void setmExtraJson(String mExtraJson) {
		this.mExtraJson = mExtraJson;
		// Re-parses at once so the cached object never lags behind a string set here.
		mExtraJsonObject = JsonUtil.parseObject(mExtraJson);
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("listKey:").append(getmListKey());
		builder.append(", listId:").append(getmListId());
		builder.append(", lastTime:").append(DateUtil.format(getmLastTimeStamp()));
		builder.append(", extra:").append(getmExtraJson());
		
		return builder.toString();
	}

}
