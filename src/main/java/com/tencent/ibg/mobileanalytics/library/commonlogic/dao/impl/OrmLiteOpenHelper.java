/*
 * Keeps one open helper per database name, created on first request over a DatabaseContext
 * wrapping the given context, with the schema version fixed at 1. getInstance is synchronized, so
 * concurrent callers share a single helper per name. The schema callbacks do nothing, because the
 * DAOs create their tables on demand.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.dao.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.ibg.mobileanalytics.library.database.DatabaseContext;
import com.tencent.ibg.mobileanalytics.library.database.DatabaseHelper;
import com.tencent.ibg.mobileanalytics.library.util.Logger;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrmLiteOpenHelper extends DatabaseHelper {
    /**数据库版本*/
    private static int databaseVersion = 1;
    /** 保存实例 */
    private static Map<String, OrmLiteOpenHelper> instances = new HashMap<String, OrmLiteOpenHelper>();


    /**
     * With a null context or an empty name nothing is stored, the problem is logged and null is
     * returned, so a later call with valid arguments can still create the helper. Once a helper is
     * stored, it is returned for that name whatever context is passed.
     */
    public static synchronized DatabaseHelper getInstance(Context context, String databaseName) {

        if(instances.get(databaseName) == null) {
            if(context == null || StringUtils.isEmpty(databaseName)) {

                Logger.error("OrmLiteOpenHelper", String.format("context(%s) or databaseName(%s) is null", context, databaseName));

            } else {

                DatabaseContext ctx = new DatabaseContext(context);
                OrmLiteOpenHelper helper = new OrmLiteOpenHelper(ctx, databaseName, null, databaseVersion);
                instances.put(databaseName, helper);
            }
        }

        return instances.get(databaseName);

    }


    /**
     * 构造函数，获得Helper
     * 
     */
    public OrmLiteOpenHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, factory, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }


    /**
     * 表结构由各DAO按需创建，此处不做处理
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }


}
