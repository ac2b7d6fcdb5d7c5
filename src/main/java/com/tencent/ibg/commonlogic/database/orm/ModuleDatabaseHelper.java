/*
 * Keeps one OrmLiteSqliteOpenHelper per database file name in a static map, created lazily by
 * getInstance under double-checked locking. Each helper opens through a DatabaseContext built on
 * the application, at the version from DatabaseConfig. Tables come from the fully qualified class
 * names in the <module> elements of config/database/Modules.xml. They are created when a database
 * is first created. When the configured version rises, they are all dropped and recreated, so
 * their rows are lost.
 */
package com.tencent.ibg.commonlogic.database.orm;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.database.DatabaseConfig;
import com.tencent.ibg.commonlogic.exception.DaoException;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.database.DatabaseContext;
import com.tencent.ibg.foundation.config.XmlConfigReader;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModuleDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * A ConcurrentHashMap lets the unlocked first check in getInstance read while another thread
     * is adding an entry.
     */
    static private Map<String, ModuleDatabaseHelper> instances = new ConcurrentHashMap<String, ModuleDatabaseHelper>();
    static private Object lock = new Object();

    /**
     * Returns one helper per database name. Later calls with the same name, such as "app.db"
     * twice, get the same instance without taking the lock. An empty name never enters the map and
     * always throws DaoException, as does a missing Application.
     */
    static public ModuleDatabaseHelper getInstance(String databaseName) throws DaoException {
        if (StringUtil.isEmpty(databaseName) || instances.get(databaseName) == null) {
            synchronized(lock){
                // Checked again under the lock, so two threads racing for one name do not both
                // build a helper.
                if (StringUtil.isEmpty(databaseName) || instances.get(databaseName) == null) {
                    Application context = ApplicationHolder.getApplication();

                    if (context == null
                            || StringUtil.isEmpty(databaseName)) {
                        Logger.error("OrmLiteOpenHelper", String.format("context(%s) or databaseName(%s) is null", context, databaseName));
                        throw new DaoException("Global Application Empty!");
                    }

                    Context dbContext = new DatabaseContext(context);
                    ModuleDatabaseHelper instance = new ModuleDatabaseHelper(dbContext, databaseName, null,
                            DatabaseConfig.getConfigVersion());

                    instances.put(databaseName, instance);
                }
            }
        }

        return instances.get(databaseName);
    }


    // /////////////////////////////////////////////////////
    // /////// Constructors ///////
    // /////////////////////////////////////////////////////

    ModuleDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
            int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    // /////////////////////////////////////////////////////
    // /////// Override Methods ///////
    // /////////////////////////////////////////////////////

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables();
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than the one given at
     * construction. oldVersion and newVersion are ignored: every listed table is dropped, then all
     * are recreated empty. Tables no longer listed in Modules.xml are left in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
            int newVersion) {

        Logger.debug("OrmLiteOpenHelper", "upgrade db");
        dropTables();
        onCreate(database, connectionSource);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Logger.debug("OrmLiteOpenHelper", String.format("open db: %s", db.getPath()));
        super.onOpen(db);
    }

    // /////////////////////////////////////////////////////
    // /////// Protected Methods ///////
    // /////////////////////////////////////////////////////

    protected void createTables() {
        String strPath = "config/database/Modules.xml";

        Document configDoc = XmlConfigReader.loadDocument(strPath);

        NodeList pNodeList = configDoc.getElementsByTagName("module");

        for (int i = 0; i < pNodeList.getLength(); i++) {
            Node pNode = pNodeList.item(i);
            String strModelName = pNode.getTextContent();

            Class moduleClass = null;
            try {
                moduleClass = Class.forName(strModelName.toString());
            } catch (ClassNotFoundException e) {
                Logger.error("OrmLiteOpenHelper", String.format("createTable Module Class(%s) No Found", strModelName), e);
            }

            if (moduleClass != null) {
                try {
                    // createTable issues a plain CREATE TABLE, so a table that already exists
                    // fails here and is only logged.
                    TableUtils.createTable(this.connectionSource, moduleClass);
                } catch (SQLException e) {
                    Logger.error("OrmLiteOpenHelper", String.format("createTable (%s) SQLException No Found", strModelName), e);
                }
            }
        }
    }

    protected void dropTables() {
        String strPath = "config/database/Modules.xml";
        Document configDoc = XmlConfigReader.loadDocument(strPath);

        NodeList pNodeList = configDoc.getElementsByTagName("module");

        for (int i = 0; i < pNodeList.getLength(); i++) {
            Node pNode = pNodeList.item(i);
            String strModelName = pNode.getTextContent();
            Class moduleClass = null;
            try {
                moduleClass = Class.forName(strModelName.toString());
            } catch (ClassNotFoundException e) {
                Logger.error("OrmLiteOpenHelper", String.format("dropTable Module Class(%s) No Found", strModelName), e);
            }

            if (moduleClass != null) {
                try {
                    // ignoreErrors true means a table that is missing or fails to drop does not
                    // raise SQLException.
                    TableUtils.dropTable(this.connectionSource, moduleClass, true);
                } catch (SQLException e) {
                    Logger.error("OrmLiteOpenHelper", String.format("dropTable (%s) SQLException No Found", strModelName), e);
                }
            }
        }
    }

}
