/*
 * Models one analytics log record that is kept as a row in the shared "log" SQLite table and sent
 * upstream as a compact JSON object. Subclasses only choose the type through logType(). The base
 * class builds a record in one of three ways: fresh with defaults, from a cursor row, or from a
 * key, accumulation and duration. It then maps the record to ContentValues for storage and to JSON
 * for reporting. The cursor constructor reads back what getConventValues writes, so the column
 * names and value types in both must change together.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.ibg.mobileanalytics.library.commonlogic.module.BaseDaoModule;
import com.tencent.ibg.mobileanalytics.library.util.Logger;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLog extends BaseDaoModule {
	private static final long serialVersionUID = -1819477604739564841L;
	private static final String TAG = "BaseLog";
	/**
	 * Key used when none is given, since the key column is declared not null.
	 */
	private static final String KEY_DEFAULT = "DF";
	///共享
	public static final String DB_SCHEMA_TABLENAME = "log";
	public static final String DB_SCHEMA_ID = "id";
	public static final String DB_SCHEMA_LOGTYPE = "type";
	public static final String DB_SCHEMA_MID = "mid";
	public static final String DB_SCHEMA_SESSIONID = "sid";
	public static final String DB_SCHEMA_DATE = "createdate";
	public static final String DB_SCHEMA_DURATION = "duration";
	public static final String DB_SCHEMA_KEY = "key";
	public static final String DB_SCHEMA_ATTRIBUTE = "attribute";
	public static final String DB_SCHEMA_ACCUMULATION = "accumulation";
	//Json field
	public static final String JSON_SCHEMA_TYPE = "t";
	public static final String JSON_SCHEMA_DATE_TIME = "tm";
	public static final String JSON_SCHEMA_ATTRIBUTE = "attr";
	public static final String JSON_SCHEMA_PAGE_KEY = "pk";
	public static final String JSON_SCHEMA_EVENT_KEY = "ek";
	public static final String JSON_SCHEMA_MID = "mid";
	
	////成员变量
	protected int mId;
	protected Date mDate;
	protected String mSessingId = "";
	protected int mDuration;
	protected String mKey;	////普通的Key
	protected int mAccumulation; ///用来记录一个字段
	protected JSONObject mJsonAttribute; ////用来记录额外信息
	protected ELogType mLogType;
	protected int mMid;
	
	////子类实现
	protected abstract ELogType logType();
	
	
	/**
	 * A fresh record gets the current time and the default key; its id stays 0 until the row is
	 * read back from the table.
	 */
	public BaseLog() {
		mLogType = logType();
		setmDate(new Date());
		mKey = KEY_DEFAULT;
	}
	
	/**
	 * Rebuilds a record from the cursor's current row, taking the type from the type column rather
	 * than from logType(). If the cursor is null, every field except mSessingId keeps its Java
	 * default, so mDate and mLogType stay null.
	 */
	public BaseLog(Cursor c){
		super(c);
		if(c != null){
			setmId(c.getInt(c.getColumnIndex(DB_SCHEMA_ID)));
			setmAccumulation(c.getInt(c.getColumnIndex(DB_SCHEMA_ACCUMULATION)));
			setmDuration(c.getInt(c.getColumnIndex(DB_SCHEMA_DURATION)));
			setmKey(c.getString(c.getColumnIndex(DB_SCHEMA_KEY)));
			setmSessingId(c.getString(c.getColumnIndex(DB_SCHEMA_SESSIONID)));
			// The date column holds epoch milliseconds, as written by getConventValues.
			setmDate(new Date (c.getLong(c.getColumnIndex(DB_SCHEMA_DATE))));
			int logType = c.getInt(c.getColumnIndex(DB_SCHEMA_LOGTYPE));
			setmMid(c.getInt(c.getColumnIndex(DB_SCHEMA_MID)));
			// fromInteger yields null for a code it does not know.
			setmLogType(ELogType.fromInteger(logType));
			String strJsonAttribute = c.getString(c.getColumnIndex(DB_SCHEMA_ATTRIBUTE));
			// An empty attribute means none was stored; text that fails to parse is logged and
			// leaves the attribute null.
			if(!TextUtils.isEmpty(strJsonAttribute)){
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(strJsonAttribute);
				} catch (JSONException e) {
					Logger.error(TAG, "Json Pare error"+strJsonAttribute);
				}
				setmJsonAttribute(jsonObject);
			}
		}
	}
	
	public BaseLog(String key, int accumulation, int duration){
		// A null or empty key becomes "DF", which keeps the not-null key column satisfied.
		setmKey(StringUtils.isEmpty(key) ? KEY_DEFAULT :key);
		setmAccumulation(accumulation);
		setmDuration(duration);
		setmDate(new Date());
		mLogType = logType();
	}
	
	@Override
	public String getTableName() {
		return DB_SCHEMA_TABLENAME;
	}

	@Override
	public String getCreateTableSQL() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE ");
		sb.append(DB_SCHEMA_TABLENAME);
		sb.append(" (");
		// The autoincrement id is why getConventValues can leave the id out on insert.
		sb.append(DB_SCHEMA_ID).append(" integer primary key autoincrement, ");
		sb.append(DB_SCHEMA_LOGTYPE).append(" integer,");
		sb.append(DB_SCHEMA_MID).append(" integer,");
		sb.append(DB_SCHEMA_KEY).append(" text not null, ");
		sb.append(DB_SCHEMA_SESSIONID).append(" text not null, ");
		sb.append(DB_SCHEMA_DATE).append(" text not null, ");
		sb.append(DB_SCHEMA_ATTRIBUTE).append(" text not null, ");
		sb.append(DB_SCHEMA_DURATION).append(" integer,");
		sb.append(DB_SCHEMA_ACCUMULATION).append(" integer");
		sb.append(");");
		return sb.toString();
	}

	@Override
	public ContentValues getConventValues(boolean idNeedTransfer) {
		ContentValues cv = new ContentValues(); 
		// When this is false the id is left out, so SQLite assigns the next autoincrement value on
		// insert.
		if(idNeedTransfer){
			cv.put(DB_SCHEMA_ID, mId);
		}
		cv.put(DB_SCHEMA_KEY, mKey);
		cv.put(DB_SCHEMA_LOGTYPE, mLogType.getValue());
		cv.put(DB_SCHEMA_MID, mMid);
		cv.put(DB_SCHEMA_SESSIONID, mSessingId);
		cv.put(DB_SCHEMA_DATE, mDate.getTime());
		cv.put(DB_SCHEMA_DURATION, mDuration);
		cv.put(DB_SCHEMA_ACCUMULATION, mAccumulation);
		// A null attribute is stored as "" because the column is not null; the cursor constructor
		// turns "" back into a null attribute.
		cv.put(DB_SCHEMA_ATTRIBUTE, mJsonAttribute == null ? "" : mJsonAttribute.toString());
		return cv;
	}
	
	/**
	 * Type, time and mid are always written, and "attr" only when an attribute exists. Event and
	 * event-end logs put their key under "ek", page-view types under "pk", and launch and terminal
	 * logs send no key. On a JSONException the partly filled object is returned.
	 */
	public JSONObject getJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(JSON_SCHEMA_TYPE, getmLogType().getValue());
			//seconds instead of milliseconds
			jsonObject.put(JSON_SCHEMA_DATE_TIME, getmDate().getTime() / 1000);
			jsonObject.put(JSON_SCHEMA_MID, mMid);
			if(getmJsonAttribute() != null){
				jsonObject.put(JSON_SCHEMA_ATTRIBUTE, getmJsonAttribute());
			}
			if(getmLogType().equals(ELogType.EventLog) || getmLogType().equals(ELogType.EventEndLog)){
				jsonObject.put(JSON_SCHEMA_EVENT_KEY, getmKey());
			}else if(getmLogType().equals(ELogType.PageViewLog) || getmLogType().equals(ELogType.PageViewEndLog)){
				jsonObject.put(JSON_SCHEMA_PAGE_KEY, getmKey());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	@Override
	public String getPK() {
		return String.valueOf(mId);
	}

	@Override
	public String getPKFieldName() {
		return DB_SCHEMA_ID;
	}
	
	/**
	 * Text name of the type, e.g. "pageview" for a PageViewLog.
	 */
	public String getEventLogString(){
		return mLogType.getKey();
	}
	
	
	public int getmId() {
		return mId;
	}
	public void setmId(int mId) {
		this.mId = mId;
	}
	public Date getmDate() {
		return mDate;
	}
	public void setmDate(Date mDate) {
		this.mDate = mDate;
	}
	public String getmSessingId() {
		return mSessingId;
	}
	public void setmSessingId(String mSessingId) {
		this.mSessingId = mSessingId;
	}
	public int getmDuration() {
		return mDuration;
	}
	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}
	public int getmAccumulation() {
		return mAccumulation;
	}
	public void setmAccumulation(int mAccumulation) {
		this.mAccumulation = mAccumulation;
	}
	public ELogType getmLogType() {
		return mLogType;
	}
	public void setmLogType(ELogType mLogType) {
		this.mLogType = mLogType;
	}

	public JSONObject getmJsonAttribute() {
		return mJsonAttribute;
	}
	
	public int getmMid() {
		return mMid;
	}

	public void setmMid(int mMid) {
		this.mMid = mMid;
	}

	public void setmJsonAttribute(JSONObject mJsonAttribute) {
		this.mJsonAttribute = mJsonAttribute;
	}
	
}
