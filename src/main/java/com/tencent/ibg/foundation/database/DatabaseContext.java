/*
 * ContextWrapper that redirects database file lookups to a databases folder on external storage.
 * Pass it wherever a Context is used to open a database, so the file is placed there rather than
 * in the app's private directory.
 */
package com.tencent.ibg.foundation.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.tencent.ibg.common.Logger;

import java.io.File;

/**
 * 数据库Context：把数据库文件放在外部存储的databases目录下
 */
public class DatabaseContext extends ContextWrapper {
    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // 自定义目录
        File dir = Environment.getExternalStorageDirectory();
        StringBuilder sb = new StringBuilder();
        sb.append(dir.getAbsolutePath());
        sb.append(File.separator);
        sb.append("databases");
        sb.append(File.separator);
        sb.append(name);
        // A missing .db suffix is added, so "users" and "users.db" both map to databases/users.db
        // on external storage.
        if (!name.endsWith(".db")) {
            sb.append(".db");
        }

        File result = new File(sb.toString());
        // The parent folder is created on demand so the database file can be opened inside it.
        if (!result.getParentFile().exists()) {
            result.getParentFile().mkdirs();
        }

        Logger.debug("DatabaseContext", "getDatabasePath(" + name + ") = " + result.getAbsolutePath());

        return result;

    }

}
